/*
 * Updates the main activity's statusView hint to the Bluetooth-connecting text, doing nothing when
 * statusView is null at the moment run executes.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;

import app.ui.dialog.ConnectingPopup;

public final class ShowConnectingRunnable implements Runnable {
    public final MainActivity.ConnectListener owner;

    public ShowConnectingRunnable(MainActivity.ConnectListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainActivity mainActivity = owner.activity;
        ConnectingPopup connectingPopup = mainActivity.statusView;
        if (connectingPopup != null) {
            connectingPopup.setHint(mainActivity.getString(R.string.Bluetooth_device_connecting));
        }
    }
}
