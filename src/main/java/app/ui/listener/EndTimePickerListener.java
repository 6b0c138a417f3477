/*
 * On click, opens a date-and-time picker whose preset date is parsed from the humidity end-time
 * label in "yyyy-MM-dd HH:mm" form. The picker is titled with a prompt to pick the end time, and
 * its selection goes to a DetailsDateSetListener built on the same activity.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import java.util.Date;

import app.ui.binding.DeviceDetailsBinding;
import app.ui.timepicker.TimePickerPopup;
import app.util.CommonUtils;

public final class EndTimePickerListener implements View.OnClickListener {
    public final DeviceDetailsActivity activity;

    public EndTimePickerListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TimePickerPopup timePickerPopup = new TimePickerPopup(activity.context, TimePickerPopup.TimeType.ALL);
        Date date = CommonUtils.parseDate(((DeviceDetailsBinding) activity.binding).tvHumEndTime.getText().toString(), "yyyy-MM-dd HH:mm");
        timePickerPopup.setSelectedDate(date);
        timePickerPopup.setTitleText("请选择结束时间");
        // The listener is attached before showPopup, so a selection made in the shown popup is
        // delivered to it.
        timePickerPopup.listener = new DetailsDateSetListener(activity);
        timePickerPopup.showPopup(v);
    }
}
