/*
 * Clamps the lower-temperature field into the range -40 to 70 whenever its focus changes, on both
 * gaining and losing focus. It does this by rewriting the text only when the parsed integer falls
 * outside that range.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import app.ui.binding.DeviceConfigureBinding;

public final class LowerTempFocusListener implements View.OnFocusChangeListener {
    public final DeviceConfigureActivity activity;

    public LowerTempFocusListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        DeviceConfigureActivity activity1 = activity;
        try {
            // "85" becomes "70", "-55" becomes "-40", and "20" stays as typed; empty or
            // non-integer text throws here.
            int temperature = Integer.parseInt(((DeviceConfigureBinding) activity1.binding).etTempDown.getText().toString());
            if (temperature > 70) {
                ((DeviceConfigureBinding) activity1.binding).etTempDown.setText(String.valueOf(70));
            } else if (temperature < -40) {
                ((DeviceConfigureBinding) activity1.binding).etTempDown.setText(String.valueOf(-40));
            }
        } catch (NumberFormatException e) {
            // After a parse failure the stack trace is printed and the field keeps whatever text
            // it had.
            e.printStackTrace();
        }
    }
}
