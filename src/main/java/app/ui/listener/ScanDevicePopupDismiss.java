package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity.ScanTask;

/**
 * Dismisses the scan loading popup when posted; does nothing if none exists.
 */
public final class ScanDevicePopupDismiss implements Runnable {
    
    public final ScanTask task;

    public ScanDevicePopupDismiss(ScanTask scanTask) {
        this.task = scanTask;
    }

    @Override
    public final void run() {
        if (task.activity.loadingPopup != null) {
            task.activity.loadingPopup.dismiss();
        }
    }
}
