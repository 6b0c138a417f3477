/*
 * Passes a click straight to MainActivity.logout() and ignores the clicked view; all logout work
 * happens in that method.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.MainActivity;

public final class LogoutClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public LogoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        activity.logout();
    }
}
