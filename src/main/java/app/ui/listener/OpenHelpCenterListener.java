package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.HelpCenterActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;

/**
 * Opens the help center from the main screen.
 */
public final class OpenHelpCenterListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenHelpCenterListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity1 = activity;
        activity1.startActivity(new Intent(activity1.context, HelpCenterActivity.class));
    }
}
