/*
 * When clicked, lowers the interval field by one, but never below 1.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class DecrementIntervalClickListener implements android.view.View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public DecrementIntervalClickListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Blank or non-numeric text falls back to 1, and the check below leaves 1 unchanged.
        int interval = 1;
        try {
            interval = Integer.parseInt(activity.binding.etInterval.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Only values above 1 change: 5 becomes 4, while 1 or less stays as typed.
        if (interval > 1) {
            activity.binding.etInterval.setText(String.valueOf(interval - 1));
        }
    }
}
