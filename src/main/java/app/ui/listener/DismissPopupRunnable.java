package app.ui.listener;

import android.widget.PopupWindow;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

/**
 * Closes the loading popup of the device type screen once its posted time comes.
 */
public final class DismissPopupRunnable implements Runnable {
    public final ChooseDeviceTypeActivity.ReadHandler owner;

    public DismissPopupRunnable(ChooseDeviceTypeActivity.ReadHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PopupWindow popup = owner.activity.loadingPopup;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
