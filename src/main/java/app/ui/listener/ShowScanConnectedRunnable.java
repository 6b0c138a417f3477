/*
 * Shows the Bluetooth-connected text as the scan activity's loadingPopup hint, reached through the
 * connect listener, and does nothing when the popup is null.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

public final class ShowScanConnectedRunnable implements Runnable {
    public final ScanDeviceActivity.ConnectListener owner;

    public ShowScanConnectedRunnable(ScanDeviceActivity.ConnectListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.loadingPopup != null) {
            owner.activity.loadingPopup.setHint(owner.activity.getString(R.string.Bluetooth_device_connected_successfully));
        }
    }
}
