/*
 * Opens a date-and-time picker anchored at the tapped view and preselected with the date parsed
 * from the temperature end label. The pick goes to TempEndTimeSelectListener, which writes it back
 * to that label and refilters.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import app.ui.timepicker.TimePickerPopup;
import app.util.CommonUtils;

/**
 * Opens the time picker for the temperature end time, seeded from its label.
 */
public final class TempEndTimePickerListener implements View.OnClickListener {
    public final DeviceDetailsActivity activity;

    public TempEndTimePickerListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TimePickerPopup timePickerPopup = new TimePickerPopup(activity.context, TimePickerPopup.TimeType.ALL);
        // The pattern is the one the select listener formats with, so a label it wrote parses back
        // to the same minute.
        timePickerPopup.setSelectedDate(CommonUtils.parseDate(activity.binding.tvTempEndTime.getText().toString(), "yyyy-MM-dd HH:mm"));
        timePickerPopup.setTitleText("请选择结束时间");
        // A new select listener is attached each time the picker is opened.
        timePickerPopup.listener = new TempEndTimeSelectListener(activity);
        timePickerPopup.showPopup(v);
    }
}
