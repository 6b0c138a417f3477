/*
 * Closes the main screen's status popup through the scan handler's activity, doing the same work
 * as MainPopupDismissRunnable and skipping a null popup.
 */
package app.ui.listener;

import android.widget.PopupWindow;

import com.fenlerix.aikewulianclient.activity.MainActivity;

public final class MainPopupDismissTask implements Runnable {
    public final MainActivity.ScanHandler owner;

    public MainPopupDismissTask(MainActivity.ScanHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PopupWindow popup = owner.activity.statusView;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
