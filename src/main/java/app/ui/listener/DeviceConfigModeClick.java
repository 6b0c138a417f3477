/*
 * Click handler that starts device configuration by calling configure(1) on the activity; it holds
 * no state besides that activity.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class DeviceConfigModeClick implements View.OnClickListener {

    public final DeviceConfigureActivity activity;

    public DeviceConfigModeClick(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.configure(1);
    }

}
