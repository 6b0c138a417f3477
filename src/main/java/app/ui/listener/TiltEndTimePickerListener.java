/*
 * On click, opens a full date-and-time picker anchored to the clicked view. It preselects the
 * value shown in the tilt end time text and passes the chosen value to a
 * DeviceDateSelectedListener bound to the same activity.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import app.ui.binding.DeviceDetailsBinding;
import app.ui.timepicker.TimePickerPopup;
import app.util.CommonUtils;

import java.util.Objects;

/**
 * Opens a date and time picker seeded from the tilt end time field.
 */
public final class TiltEndTimePickerListener implements View.OnClickListener {
    public final         DeviceDetailsActivity activity;

    public TiltEndTimePickerListener(DeviceDetailsActivity deviceDetailsActivity) {
        this.activity = deviceDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeviceDetailsActivity deviceDetailsActivity = this.activity;
        Objects.requireNonNull(deviceDetailsActivity);
        TimePickerPopup timePickerPopup = new TimePickerPopup(deviceDetailsActivity.context, TimePickerPopup.TimeType.ALL);
        // The shown text is parsed with the pattern yyyy-MM-dd HH:mm, so the field must keep that
        // format to seed the picker.
        timePickerPopup.setSelectedDate(CommonUtils.parseDate(((DeviceDetailsBinding) deviceDetailsActivity.binding).tvTiltEndTime.getText().toString(), "yyyy-MM-dd HH:mm"));
        // The title asks the user to choose the end time.
        timePickerPopup.setTitleText("请选择结束时间");
        timePickerPopup.listener = new DeviceDateSelectedListener(deviceDetailsActivity);
        timePickerPopup.showPopup(view);
    }
}
