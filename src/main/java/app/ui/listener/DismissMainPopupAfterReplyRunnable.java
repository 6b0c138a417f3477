/*
 * Closes the main activity's status popup when run, if there is one; AlarmSwitchDoneRunnable
 * queues it one second after reporting success.
 */
package app.ui.listener;

import android.widget.PopupWindow;

import com.fenlerix.aikewulianclient.activity.MainActivity.NotifyHandler;

public final class DismissMainPopupAfterReplyRunnable implements Runnable {
    public final NotifyHandler owner;

    public DismissMainPopupAfterReplyRunnable(NotifyHandler cb) {
        this.owner = cb;
    }

    @Override
    public final void run() {
        PopupWindow popup = owner.activity.statusView;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
