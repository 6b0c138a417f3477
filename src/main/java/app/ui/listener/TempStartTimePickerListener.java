/*
 * On click, opens a date-and-time picker whose preset date is parsed from the temperature
 * start-time label in "yyyy-MM-dd HH:mm" form. The picker is titled with a prompt to pick the
 * start time, and its choice goes to a DetailsDatePickedListener built on the same activity.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import java.util.Date;

import app.ui.binding.DeviceDetailsBinding;
import app.ui.timepicker.TimePickerPopup;
import app.util.CommonUtils;

public final class TempStartTimePickerListener implements View.OnClickListener {
    public final DeviceDetailsActivity activity;

    public TempStartTimePickerListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TimePickerPopup timePickerPopup = new TimePickerPopup(activity.context, TimePickerPopup.TimeType.ALL);
        Date date = CommonUtils.parseDate(((DeviceDetailsBinding) activity.binding).tvTempStartTime.getText().toString(), "yyyy-MM-dd HH:mm");
        timePickerPopup.setSelectedDate(date);
        timePickerPopup.setTitleText("请选择开始时间");
        timePickerPopup.listener = new DetailsDatePickedListener(activity);
        timePickerPopup.showPopup(v);
    }
}
