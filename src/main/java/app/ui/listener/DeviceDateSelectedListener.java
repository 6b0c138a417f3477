/*
 * Takes the date chosen in a time picker, writes it into the tilt end-time label as "yyyy-MM-dd
 * HH:mm", then has the activity refilter the tilt chart.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import java.util.Date;

import app.ui.binding.DeviceDetailsBinding;
import app.ui.timepicker.TimePickerPopup;
import app.util.CommonUtils;

public final class DeviceDateSelectedListener implements TimePickerPopup.OnTimeSelectListener {
    public final DeviceDetailsActivity activity;

    public DeviceDateSelectedListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        ((DeviceDetailsBinding) activity.binding).tvTiltEndTime.setText(CommonUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
        // Runs only after the label holds the new text.
        activity.filterTiltChart();
    }
}
