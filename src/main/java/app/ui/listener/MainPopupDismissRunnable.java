/*
 * Closes the main screen's status popup, reached through the scan handler's activity; nothing
 * happens if the popup is null.
 */
package app.ui.listener;

import android.widget.PopupWindow;

import com.fenlerix.aikewulianclient.activity.MainActivity;

public final class MainPopupDismissRunnable implements Runnable {
    public final MainActivity.ScanHandler owner;

    public MainPopupDismissRunnable(MainActivity.ScanHandler owner) {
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
