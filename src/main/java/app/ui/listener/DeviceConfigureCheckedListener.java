/*
 * Shows or hides the shock settings layout when the checkbox changes, but only for changes the
 * user makes.
 */
package app.ui.listener;

import android.view.View;
import android.widget.CompoundButton;

import app.ui.binding.DeviceConfigureBinding;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import java.util.Objects;

public final class DeviceConfigureCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DeviceConfigureActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        Objects.requireNonNull(activity);
        // isPressed is true only while the user is touching the button, so setChecked calls made
        // from code leave the layout as it is.
        if (compoundButton.isPressed()) {
            ((DeviceConfigureBinding) activity.binding).layoutShock.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    public DeviceConfigureCheckedListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }
}
