/*
 * Opens a date-and-time picker for the humidity start time on the device details screen. The
 * picker starts at the time shown in the start-time label and reports the chosen value to
 * HumStartTimeSelectListener, which gets the same activity.
 */
package app.ui.listener;

import android.view.View;

import app.ui.binding.DeviceDetailsBinding;
import app.ui.timepicker.TimePickerPopup;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

public final class HumStartTimePickerListener implements View.OnClickListener {
    public final DeviceDetailsActivity owner;

    public HumStartTimePickerListener(DeviceDetailsActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DeviceDetailsActivity activity = this.owner;
        TimePickerPopup picker = new TimePickerPopup(activity.context, TimePickerPopup.TimeType.ALL);
        // The label text must follow the pattern yyyy-MM-dd HH:mm, for example 2020-01-31 08:05,
        // to be parsed as the preset date.
        picker.setSelectedDate(CommonUtils.parseDate(((DeviceDetailsBinding) activity.binding).tvHumStartTime.getText().toString(), "yyyy-MM-dd HH:mm"));
        picker.setTitleText("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
        picker.listener = new HumStartTimeSelectListener(activity);
        // The popup is anchored to the tapped view.
        picker.showPopup(v);
    }
}
