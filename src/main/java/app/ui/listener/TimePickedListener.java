/*
 * Writes the picked value as HH:mm into DeviceConfigureActivity's start-time view, which drops the
 * date part. Nothing else is updated or refiltered.
 */
package app.ui.listener;

import app.util.CommonUtils;
import app.ui.timepicker.TimePickerPopup.OnTimeSelectListener;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import java.util.Date;

public final class TimePickedListener implements OnTimeSelectListener {
    public final DeviceConfigureActivity activity;

    public TimePickedListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSelect(Date date) {
        String str = CommonUtils.formatDate(date, "HH:mm");
        activity.binding.tvStartTime.setText(str);
    }
}
