/*
 * Click handler on the device details screen that opens a TimePickerPopup of type ALL. The picker
 * is preselected from the tilt start time label and sends the chosen value to
 * DeviceDetailsStartTimeSelected.
 */
package app.ui.listener;

import android.view.View;

import app.ui.binding.DeviceDetailsBinding;
import app.ui.timepicker.TimePickerPopup;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

public final class DeviceDetailsDatePickerClick implements View.OnClickListener {

    public final DeviceDetailsActivity activity;

    public DeviceDetailsDatePickerClick(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TimePickerPopup picker = new TimePickerPopup(activity.context, TimePickerPopup.TimeType.ALL);
        // The label's current text is parsed with the pattern yyyy-MM-dd HH:mm, so the picker
        // opens on the time already shown.
        picker.setSelectedDate(CommonUtils.parseDate(((DeviceDetailsBinding) activity.binding).tvTiltStartTime.getText().toString(), "yyyy-MM-dd HH:mm"));
        picker.setTitleText("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
        picker.listener = new DeviceDetailsStartTimeSelected(activity);
        // The clicked view becomes the popup's anchor.
        picker.showPopup(v);
    }

}
