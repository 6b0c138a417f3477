package app.ui.listener;

import android.widget.PopupWindow;

import com.fenlerix.aikewulianclient.activity.MainActivity.NotifyListener;

/**
 * Dismisses the main screen's status popup; nothing happens if it is null.
 */
public final class DismissMainPopupAfterReplyRunnable implements Runnable {
    public final NotifyListener owner;

    public DismissMainPopupAfterReplyRunnable(NotifyListener cb) {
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
