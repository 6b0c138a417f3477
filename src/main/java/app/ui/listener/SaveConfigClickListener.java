package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

/**
 * Checks the form and asks for a name to save it under as a template.
 */
public final class SaveConfigClickListener implements View.OnClickListener {

    public final DeviceConfigureActivity activity;

    public SaveConfigClickListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // All checking and prompting happens in configure; this listener only ever passes 0.
        this.activity.configure(0);
    }
}
