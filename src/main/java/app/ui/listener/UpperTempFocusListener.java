/*
 * Clamps the upper temperature field to the range -40 to 70 whenever its focus changes.
 */
package app.ui.listener;

import android.view.View;

import app.ui.binding.DeviceConfigureBinding;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import java.util.Objects;

public final class UpperTempFocusListener implements View.OnFocusChangeListener {
    public final DeviceConfigureActivity activity;

    @Override
    public final void onFocusChange(View view, boolean b) {
        Objects.requireNonNull(activity);
        int temperature;
        try {
            // This runs both when the field gains focus and when it loses it. The text is not
            // trimmed, so " 30" fails to parse, becomes 1, and is left unchanged because 1 is in
            // range.
            temperature = Integer.parseInt(((DeviceConfigureBinding) activity.binding).etTempUp.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            temperature = 1;
        }

        // For example, 85 becomes 70 and -50 becomes -40.
        if (temperature > 70 || temperature < -40) {
            ((DeviceConfigureBinding) activity.binding).etTempUp.setText(String.valueOf(temperature > 70 ? 70 : -40));
        }
    }

    public UpperTempFocusListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }
}
