/*
 * Reports a failed device configuration on the scan screen by closing the loading popup and
 * showing a short failure toast.
 */
package app.ui.listener;

import android.widget.PopupWindow;

import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

public final class ScanFailureRunnable implements Runnable {
    public final ScanDeviceActivity.ConnectListener owner;

    public ScanFailureRunnable(ScanDeviceActivity.ConnectListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PopupWindow popup = owner.activity.loadingPopup;
        if (popup != null) {
            popup.dismiss();
        }
        // The toast is shown whether or not a popup existed.
        ScanDeviceActivity activity = owner.activity;
        CommonUtils.showShortToast(activity.context, activity.getString(R.string.配置失败));
    }
}
