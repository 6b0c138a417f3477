/*
 * When a date is picked, writes it as yyyy-MM-dd HH:mm into the humidity end-time view and then
 * calls filterHumChart. The text is set before the filter call runs.
 */
package app.ui.listener;

import app.util.CommonUtils;
import app.ui.timepicker.TimePickerPopup.OnTimeSelectListener;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import java.util.Date;

public final class DetailsDateSetListener implements OnTimeSelectListener {
    public final DeviceDetailsActivity activity;

    public DetailsDateSetListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSelect(Date date) {
        String str = CommonUtils.formatDate(date, "yyyy-MM-dd HH:mm");
        activity.binding.tvHumEndTime.setText(str);
        activity.filterHumChart();
    }
}
