package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

/**
 * Raises the shock threshold by 0.25 G, up to at most 16.
 */
public final class ShockIncrementListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public ShockIncrementListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Unparsable text counts as 1, so a click writes 1.25.
        float shock = 1;
        try {
            // Spaces are trimmed before parsing.
            shock = Float.parseFloat(activity.binding.etShock.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Any value below 16 steps up, so 15.75 becomes "16.0". There is no lower bound, so
        // negative values step up too.
        if (shock < 16) {
            activity.binding.etShock.setText(String.valueOf(shock + 0.25f));
        }
    }
}
