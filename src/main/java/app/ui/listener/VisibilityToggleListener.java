/*
 * Shows or hides the tilt settings block on the device configure screen to match a toggle the user
 * flips.
 */
package app.ui.listener;

import android.view.View;
import android.widget.CompoundButton;

import app.ui.binding.DeviceConfigureBinding;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DeviceConfigureActivity activity;

    public VisibilityToggleListener(DeviceConfigureActivity owner) {
        this.activity = owner;
    }

    /**
     * When checked is changed from code, the button is not pressed and the layout is not touched,
     * so its visibility must be set separately in that case.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only react to changes made by the user
        if (buttonView.isPressed()) {
            ((DeviceConfigureBinding) activity.binding).layoutTilt.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }
}
