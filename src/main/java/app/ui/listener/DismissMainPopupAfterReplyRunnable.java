package app.ui.listener;

import android.widget.PopupWindow;

import com.fenlerix.aikewulianclient.activity.MainActivity.ConnectCallback;

/**
 * Dismisses the main screen's status popup; nothing happens if it is null.
 */
public final class DismissMainPopupAfterReplyRunnable implements Runnable {
    public final ConnectCallback owner;

    public DismissMainPopupAfterReplyRunnable(ConnectCallback cb) {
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
