/*
 * Runnable that writes a progress hint with the given current and total counts into the scan
 * screen's loading popup. It skips the update when there is no popup.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

public final class ScanDeviceProgressMessage implements Runnable {
    public final ScanDeviceActivity activity;
    public final int current;
    public final int total;

    public ScanDeviceProgressMessage(ScanDeviceActivity activity, int current, int total) {
        this.activity = activity;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        if (activity.loadingPopup != null) {
            // The two counts fill the %s slots in order, so current 3 and total 10 put (3/10) into
            // the hint.
            activity.loadingPopup.setHint(String.format("\u6b63\u5728\u8bfb\u53d6\u503e\u659c\u6570\u636e(%s/%s)...",
                    Integer.valueOf(current), Integer.valueOf(total)));
        }
    }
}
