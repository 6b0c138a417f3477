/*
 * Handles taps on the lower-limit minus control by reading the limit field and writing it back one
 * lower.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

/**
 * Lowers the lower temperature limit by one, never below -40.
 */
public final class LowerTempDecrementListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public LowerTempDecrementListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Text that is not an integer counts as 1, so a tap writes 0.
        int temp = 1;
        try {
            temp = Integer.parseInt(activity.binding.etTempDown.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // -39 becomes -40; at -40 or any value below it the text is left unchanged.
        if (temp > -40) {
            activity.binding.etTempDown.setText(String.valueOf(temp - 1));
        }
    }
}
