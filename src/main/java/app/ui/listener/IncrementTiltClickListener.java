package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

/**
 * Raises the tilt field by one, up to at most 90; unparsable text counts as 1 and becomes 2.
 */
public final class IncrementTiltClickListener implements android.view.View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public IncrementTiltClickListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        int tilt = 1;
        try {
            tilt = Integer.parseInt(activity.binding.etTilt.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Values of 90 or above are left as typed; 89 becomes 90.
        if (tilt < 90) {
            activity.binding.etTilt.setText(String.valueOf(tilt + 1));
        }
    }
}
