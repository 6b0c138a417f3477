/*
 * Dismisses the main activity's statusView, reached through the connect listener's activity, and
 * does nothing when statusView is null at the moment run executes.
 */
package app.ui.listener;

import android.widget.PopupWindow;

import com.fenlerix.aikewulianclient.activity.MainActivity;

public final class DismissMainPopupRunnable implements Runnable {
    public final MainActivity.ConnectListener owner;

    public DismissMainPopupRunnable(MainActivity.ConnectListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PopupWindow popupWindow = owner.activity.statusView;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
