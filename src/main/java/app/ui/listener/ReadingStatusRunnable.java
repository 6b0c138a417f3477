/*
 * Sets the scan screen's loading popup text once a connection is made, choosing the message from
 * the activity's hasCommands flag.
 */
package app.ui.listener;

import app.ui.dialog.ConnectingPopup;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

public final class ReadingStatusRunnable implements Runnable {
    public final ScanDeviceActivity.ConnectListener owner;

    public ReadingStatusRunnable(ScanDeviceActivity.ConnectListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScanDeviceActivity activity = owner.activity;
        ConnectingPopup popup;
        int resId;
        // With commands queued the popup reads as sending a command; otherwise it shows the
        // reading-data message.
        if (activity.hasCommands) {
            popup = activity.loadingPopup;
            // Both branches stop when no popup has been assigned, so no text is set.
            if (popup == null) {
                return;
            }
            resId = R.string.sending_command;
        } else {
            popup = activity.loadingPopup;
            if (popup == null) {
                return;
            }
            resId = R.string.正在读取数据;
        }
        popup.setMessage(activity.getString(resId));
    }
}
