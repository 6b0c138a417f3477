/*
 * On click, starts ChooseDeviceTypeActivity from the main activity's context with a plain Intent
 * carrying no extras.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;

public final class OpenChooseTypeListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenChooseTypeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, ChooseDeviceTypeActivity.class));
    }
}
