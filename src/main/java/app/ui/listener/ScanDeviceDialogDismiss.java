/*
 * Runnable that dismisses the scan screen's loading popup through the ConnectListener it holds,
 * and does nothing when the popup field is null.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity.ConnectListener;

public final class ScanDeviceDialogDismiss implements Runnable {
    public final ConnectListener task;

    public ScanDeviceDialogDismiss(ConnectListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.activity.loadingPopup != null) {
            task.activity.loadingPopup.dismiss();
        }
    }
}
