/*
 * Runnable that dismisses the scan screen's loading popup, which it reaches through the
 * ScanHandler it holds; a null popup makes it do nothing.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity.ScanHandler;

public final class ScanDevicePopupDismiss implements Runnable {
    
    public final ScanHandler task;

    public ScanDevicePopupDismiss(ScanHandler scanTask) {
        this.task = scanTask;
    }

    @Override
    public final void run() {
        if (task.activity.loadingPopup != null) {
            task.activity.loadingPopup.dismiss();
        }
    }
}
