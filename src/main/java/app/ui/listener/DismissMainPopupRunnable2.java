package app.ui.listener;

import android.widget.PopupWindow;

import com.fenlerix.aikewulianclient.activity.MainActivity.NotifyListener;

/**
 * Dismisses the main screen's status popup; nothing happens if it is null.
 */
public final class DismissMainPopupRunnable2 implements Runnable {
    public final NotifyListener owner;

    public DismissMainPopupRunnable2(NotifyListener cb) {
        this.owner = cb;
    }

    @Override
    public final void run() {
        NotifyListener callback = this.owner;
        PopupWindow popup = callback.activity.statusView;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
