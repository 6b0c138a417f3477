package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.MainActivity;

/**
 * Any click on this action logs the user out.
 */
public final class MainActionClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public MainActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        activity.logout();
    }
}
