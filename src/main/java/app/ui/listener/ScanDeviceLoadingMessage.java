/*
 * Runnable that replaces the hint text of the scan screen's loading popup with the str54 string
 * resource. It does nothing when there is no popup.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

public final class ScanDeviceLoadingMessage implements Runnable {
    public final ScanDeviceActivity activity;

    public ScanDeviceLoadingMessage(ScanDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.loadingPopup != null) {
            activity.loadingPopup.setHint(activity.getString(R.string.str54));
        }
    }
}
