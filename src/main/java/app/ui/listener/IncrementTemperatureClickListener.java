/*
 * When clicked, raises the upper-temperature field by one, stopping at 70.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class IncrementTemperatureClickListener implements android.view.View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public IncrementTemperatureClickListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Unparsable text counts as 1, so an empty field becomes 2.
        int temp = 1;
        try {
            temp = Integer.parseInt(activity.binding.etTempUp.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // 69 becomes 70. Values of 70 and above stay as typed, so a typed 80 is not lowered.
        if (temp < 70) {
            activity.binding.etTempUp.setText(String.valueOf(temp + 1));
        }
    }
}
