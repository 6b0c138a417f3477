/*
 * Shows the data-error text in the scan screen's loading popup when one exists, then always
 * schedules DismissScanPopupRunnable with a delay of 2000, even when no popup was shown.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

public final class DataErrorTask implements Runnable {
    public final ScanDeviceActivity activity;

    public DataErrorTask(ScanDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.loadingPopup != null) {
            activity.loadingPopup.showError(activity.getString(R.string.Data_error));
        }
        activity.runDelayed(new DismissScanPopupRunnable(activity), 2000);
    }
}
