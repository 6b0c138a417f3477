package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.ConfigureListActivity;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

/**
 * Opens the configure list filtered by the current device type.
 */
public final class OpenConfigureListListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public OpenConfigureListListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeviceConfigureActivity activity1 = activity;
        Intent intent = new Intent(activity1.context, ConfigureListActivity.class);
        intent.putExtra("type", activity1.type);
        // 666 is the request code the activity must match when the chosen result returns.
        activity1.startActivityForResult(intent, 666);
    }
}
