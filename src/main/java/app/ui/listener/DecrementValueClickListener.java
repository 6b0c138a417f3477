/*
 * Lowers the whole number in the etTilt field by one per click, but never below 1.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;
import app.ui.binding.DeviceConfigureBinding;

import java.util.Objects;

public final class DecrementValueClickListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public DecrementValueClickListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        int value;
        // Blank or non-numeric text falls back to 1, so that click changes nothing.
        try {
            String countText = ((DeviceConfigureBinding)activity.binding).etTilt.getText().toString().trim();
            value = Integer.parseInt(countText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            value = 1;
        }

        // Only values above 1 are lowered: 2 becomes 1, while 1, 0 and negative values are left as
        // they are.
        if (value > 1) {
            int nextValue = value - 1;
            ((DeviceConfigureBinding)activity.binding).etTilt.setText(String.valueOf(nextValue));
        }
    }
}
