/*
 * Keeps the device interval field within whole minutes on every focus change, both on gaining
 * focus and on losing it.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import app.ui.binding.DeviceConfigureBinding;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class MinuteRangeFocusListener implements View.OnFocusChangeListener {
    public final DeviceConfigureActivity owner;

    public MinuteRangeFocusListener(DeviceConfigureActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int value;
        try {
            // The text is not trimmed, so surrounding spaces make parsing fail.
            value = Integer.parseInt(((DeviceConfigureBinding) owner.binding).etInterval.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Unparseable text counts as 1, which is in range, so the field keeps what was typed.
            value = 1;
        }
        // Clamp the entered minutes to 1..59
        EditText edit;
        String text;
        // For example 75 is rewritten as 59.
        if (value > 59) {
            edit = ((DeviceConfigureBinding) owner.binding).etInterval;
            text = String.valueOf(59);
        } else {
            // Values from 1 to 59 pass unchanged; 0 or any negative value falls through and
            // becomes 1.
            if (value >= 1) {
                return;
            }
            edit = ((DeviceConfigureBinding) owner.binding).etInterval;
            text = String.valueOf(1);
        }
        edit.setText(text);
    }
}
