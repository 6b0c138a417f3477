/*
 * Sets the main activity's statusView hint to the sending-command text, read through the connect
 * listener's activity when run executes, and skips a null popup.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;

import app.ui.dialog.ConnectingPopup;

public final class ShowSendingCommandRunnable implements Runnable {
    public final MainActivity.ConnectListener owner;

    public ShowSendingCommandRunnable(MainActivity.ConnectListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainActivity mainActivity = owner.activity;
        ConnectingPopup connectingPopup = mainActivity.statusView;
        if (connectingPopup != null) {
            connectingPopup.setHint(mainActivity.getString(R.string.sending_command));
        }
    }
}
