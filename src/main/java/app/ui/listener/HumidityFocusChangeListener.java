/*
 * Clamps the upper-humidity field whenever its focus changes. Because hasFocus is not checked,
 * this runs both when the field gains focus and when it loses it.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class HumidityFocusChangeListener implements android.view.View.OnFocusChangeListener {
    public final DeviceConfigureActivity activity;

    public HumidityFocusChangeListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(android.view.View v, boolean hasFocus) {
        // Unparsable text, such as an empty field, counts as 1, which is in range, so the field is
        // left as typed.
        int hum = 1;
        try {
            hum = Integer.parseInt(activity.binding.etHumUp.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // keep the value within 0..100
        if (hum > 100) {
            // Example: 150 is rewritten as 100 and -5 as 0; any value from 0 to 100 is left
            // untouched.
            activity.binding.etHumUp.setText("100");
        } else if (hum < 0) {
            activity.binding.etHumUp.setText("0");
        }
    }
}
