/*
 * Dismisses the scan screen's loading popup when run, and does nothing if the loadingPopup field
 * is null.
 */
package app.ui.listener;

import android.widget.PopupWindow;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

public final class DismissScanPopupRunnable implements Runnable {
    public final ScanDeviceActivity activity;

    public DismissScanPopupRunnable(ScanDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PopupWindow popup = activity.loadingPopup;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
