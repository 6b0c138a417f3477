package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

/**
 * Raises the hum field by one, up to at most 90; unparsable text counts as 1 and becomes 2.
 */
public final class IncrementTiltClickListener implements android.view.View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public IncrementTiltClickListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        int hum = 1;
        try {
            hum = Integer.parseInt(activity.binding.etHumidity.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (hum < 90) {
            activity.binding.etHumidity.setText(String.valueOf(hum + 1));
        }
    }
}
