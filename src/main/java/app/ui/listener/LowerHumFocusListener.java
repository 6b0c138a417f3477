/*
 * Keeps the humidity lower-limit field within range whenever its focus changes, on gaining focus
 * as well as on losing it.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import app.ui.binding.DeviceConfigureBinding;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class LowerHumFocusListener implements View.OnFocusChangeListener {
    public final DeviceConfigureActivity activity;

    public LowerHumFocusListener(DeviceConfigureActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int value;
        try {
            // The text is not trimmed, so surrounding spaces make parsing fail.
            value = Integer.parseInt(((DeviceConfigureBinding) activity.binding).etHumDown.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Unparseable text falls back to 1, which is in range, so the field is left as typed.
            value = 1;
        }
        // Clamp the entered value to 0..100
        int clamped = 100;
        EditText edit;
        // For example 150 is rewritten as 100.
        if (value > 100) {
            edit = ((DeviceConfigureBinding) activity.binding).etHumDown;
        } else {
            // Values from 0 to 100 pass unchanged; a negative value such as -3 falls through and
            // is set to 0.
            if (value >= 0) {
                return;
            }
            edit = ((DeviceConfigureBinding) activity.binding).etHumDown;
            clamped = 0;
        }
        edit.setText(String.valueOf(clamped));
    }
}
