/*
 * Receives the date picked for the humidity chart's start time, writes it into the start label as
 * "yyyy-MM-dd HH:mm" and then has the details screen refilter its humidity chart.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import java.util.Date;

import app.ui.timepicker.TimePickerPopup;
import app.util.CommonUtils;

/**
 * Writes the picked humidity start time and refilters the humidity chart.
 */
public final class HumStartTimeSelectListener implements TimePickerPopup.OnTimeSelectListener {
    /**
     * The details screen whose label and humidity filter this listener drives.
     */
    public final DeviceDetailsActivity activity;

    public HumStartTimeSelectListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        activity.binding.tvHumStartTime.setText(CommonUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
        activity.filterHumChart();
    }
}
