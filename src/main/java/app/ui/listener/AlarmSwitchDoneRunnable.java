package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity.NotifyHandler;
import app.ui.dialog.ConnectingPopup;

/**
 * After the alarm on/off reply, redraws the current device's row and reports success.
 */
public final class AlarmSwitchDoneRunnable implements Runnable {
    public final NotifyHandler owner;

    public AlarmSwitchDoneRunnable(NotifyHandler cb) {
        owner = cb;
    }

    @Override
    public final void run() {
        MainActivity activity = owner.activity;
        // The row is redrawn so its switch and alarm icon show the new state.
        int position = activity.deviceAdapter.items.indexOf(activity.currentDevice);
        owner.activity.deviceAdapter.notifyItemChanged(position);

        MainActivity activityRef = owner.activity;
        ConnectingPopup popup = activityRef.statusView;
        // statusView can be null. The message is then skipped, but the dismissal below is still
        // scheduled.
        if (popup != null) {
            popup.setMessage(activityRef.getString(R.string.Successful_operation));
            owner.activity.statusView.stopLoading();
        }

        Runnable dismissTask = new DismissMainPopupAfterReplyRunnable(owner);
        // The popup is dismissed one second later, so the success message can be read.
        owner.activity.runDelayed(dismissTask, 1000L);
    }
}
