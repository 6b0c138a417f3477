/*
 * On click, opens an hours-and-minutes picker titled with the startTime string resource and sends
 * the choice to a TimePickedListener for the configure activity. No preset time is set before the
 * picker is shown.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import app.ui.timepicker.TimePickerPopup;

public final class StartTimePickerListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public StartTimePickerListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TimePickerPopup timePickerPopup = new TimePickerPopup(activity.context, TimePickerPopup.TimeType.HOURS_MINS);
        timePickerPopup.setTitleText(activity.getString(R.string.startTime));
        timePickerPopup.listener = new TimePickedListener(activity);
        timePickerPopup.showPopup(v);
    }
}
