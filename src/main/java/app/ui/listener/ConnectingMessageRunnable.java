/*
 * Switches the scan screen's loading popup text to the Bluetooth connecting message, reaching the
 * activity through the connect listener it holds.
 */
package app.ui.listener;

import app.ui.dialog.ConnectingPopup;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

public final class ConnectingMessageRunnable implements Runnable {
    public final ScanDeviceActivity.ConnectListener owner;

    public ConnectingMessageRunnable(ScanDeviceActivity.ConnectListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScanDeviceActivity activity = owner.activity;
        ConnectingPopup popup = activity.loadingPopup;
        // Does nothing when no popup has been assigned, so posting it early or late does not
        // throw.
        if (popup != null) {
            popup.setMessage(activity.getString(R.string.Bluetooth_device_connecting));
        }
    }
}
