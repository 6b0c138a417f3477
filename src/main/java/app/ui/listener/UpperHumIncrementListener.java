/*
 * Increments the upper humidity field by one on each click, capped at 100.
 */
package app.ui.listener;

import android.view.View;

import app.ui.binding.DeviceConfigureBinding;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import java.util.Objects;

public final class UpperHumIncrementListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        int humidity;
        try {
            humidity = Integer.parseInt(((DeviceConfigureBinding) activity.binding).etHumUp.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Unparsable or empty text counts as 1, so a click on such text writes 2.
            humidity = 1;
        }

        // 99 becomes 100. A value of 100 or more stays as typed, because nothing here lowers an
        // out-of-range value.
        if (humidity < 100) {
            ((DeviceConfigureBinding) activity.binding).etHumUp.setText(String.valueOf(humidity + 1));
        }
    }

    public UpperHumIncrementListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }
}
