/*
 * Increments the interval field by one on each click, up to 59.
 */
package app.ui.listener;

import android.view.View;

import app.ui.binding.DeviceConfigureBinding;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import java.util.Objects;

public final class MinuteIncrementListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        int interval;
        try {
            interval = Integer.parseInt(((DeviceConfigureBinding) activity.binding).etInterval.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Unparsable or empty text counts as 1, so a click on such text writes 2.
            interval = 1;
        }

        // 58 becomes 59, and 59 or more is left unchanged. Values below the cap, negatives
        // included, go up by one.
        if (interval < 59) {
            ((DeviceConfigureBinding) activity.binding).etInterval.setText(String.valueOf(interval + 1));
        }
    }

    public MinuteIncrementListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }
}
