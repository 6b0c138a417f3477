/*
 * On click, starts HelpCenterActivity from the main activity's context with an Intent carrying no
 * extras or result request.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.HelpCenterActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;

public final class OpenHelpCenterListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenHelpCenterListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, HelpCenterActivity.class));
    }
}
