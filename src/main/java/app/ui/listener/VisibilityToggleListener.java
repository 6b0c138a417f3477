package app.ui.listener;

import android.widget.CompoundButton;

import app.ui.binding.DeviceConfigureBinding;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

/**
 * Shows or hides the extra settings when the switch is toggled.
 */
public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DeviceConfigureActivity owner;

    public VisibilityToggleListener(DeviceConfigureActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DeviceConfigureActivity activity = this.owner;
        // Only react to changes made by the user
        if (buttonView.isPressed()) {
            ((DeviceConfigureBinding) activity.binding).layoutTilt.setVisibility(isChecked ? 0 : 8);
        }
    }
}
