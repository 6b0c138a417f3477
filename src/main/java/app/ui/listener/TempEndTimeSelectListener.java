/*
 * Receives the date picked for the temperature chart's end time, writes it into the end label as
 * "yyyy-MM-dd HH:mm" and then has the details screen refilter its temperature chart.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import java.util.Date;

import app.ui.timepicker.TimePickerPopup;
import app.util.CommonUtils;

/**
 * Writes the picked temperature end time and refilters the temperature chart.
 */
public final class TempEndTimeSelectListener implements TimePickerPopup.OnTimeSelectListener {
    /**
     * The details screen whose label and temperature filter this listener drives.
     */
    public final DeviceDetailsActivity activity;

    public TempEndTimeSelectListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        activity.binding.tvTempEndTime.setText(CommonUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
        activity.filterTempChart();
    }
}
