/*
 * Receives the date picked for the tilt chart's start time, writes it into the start label as
 * "yyyy-MM-dd HH:mm" and then has the details screen refilter its tilt chart.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import java.util.Date;

import app.ui.timepicker.TimePickerPopup;
import app.util.CommonUtils;

/**
 * Writes the picked tilt start time and refilters the tilt chart.
 */
public final class DeviceDetailsStartTimeSelected implements TimePickerPopup.OnTimeSelectListener {
    /**
     * The details screen whose label and tilt filter this listener drives.
     */
    public final DeviceDetailsActivity activity;

    public DeviceDetailsStartTimeSelected(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        activity.binding.tvTiltStartTime.setText(CommonUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
        activity.filterTiltChart();
    }
}
