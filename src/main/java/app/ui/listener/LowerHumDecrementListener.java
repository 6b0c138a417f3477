/*
 * Lowers the humidity lower-limit field by one per tap, never going below 0.
 */
package app.ui.listener;

import android.view.View;

import app.ui.binding.DeviceConfigureBinding;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class LowerHumDecrementListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public LowerHumDecrementListener(DeviceConfigureActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        int value;
        try {
            value = Integer.parseInt(((DeviceConfigureBinding) activity.binding).etHumDown.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Text that is not a number counts as 1, so it becomes 0 after the step below.
            value = 1;
        }
        // 0 or a negative value is left as it is; for example 5 becomes 4, and 0 stays 0.
        if (value > 0) {
            value--;
            ((DeviceConfigureBinding) activity.binding).etHumDown.setText(String.valueOf(value));
        }
    }
}
