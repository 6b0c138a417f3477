/*
 * On click, opens ConfigureListActivity with the activity's type under the "type" extra and
 * request code 666. The result comes back to DeviceConfigureActivity's onActivityResult under that
 * code.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.ConfigureListActivity;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class OpenConfigureListListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public OpenConfigureListListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ConfigureListActivity.class);
        intent.putExtra("type", activity.type);
        activity.startActivityForResult(intent, 666);
    }
}
