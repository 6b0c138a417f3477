/*
 * Sets the main activity's statusView hint to the Bluetooth-connected text when statusView is not
 * null. The popup is read through the connect listener's activity at run time.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;

import app.ui.dialog.ConnectingPopup;

public final class ShowConnectedSuccessRunnable implements Runnable {
    public final MainActivity.ConnectListener owner;

    public ShowConnectedSuccessRunnable(MainActivity.ConnectListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainActivity mainActivity = owner.activity;
        ConnectingPopup connectingPopup = mainActivity.statusView;
        if (connectingPopup != null) {
            connectingPopup.setHint(mainActivity.getString(R.string.Bluetooth_device_connected_successfully));
        }
    }
}
