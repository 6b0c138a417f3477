package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import app.util.CommonUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;

// Formats chart values as date-time labels
public class TiltXAxisFormatter extends ValueFormatter {
    public final DeviceDetailsActivity activity;

    public TiltXAxisFormatter(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float v) {
        // Every factor is long before multiplying, so large indices do not overflow int.
        DeviceDetailsActivity deviceDetailsActivity = activity;
        // Uses the same index-to-time rule as HumXAxisFormatter: startTime plus v × interval minutes.
        long j = deviceDetailsActivity.startTime + (((long) deviceDetailsActivity.deviceConfig.interval.intValue()) * 1000L * 60 * (((long) v)));
        // Example: an interval of 5 and v = 12.7 give startTime plus 60 minutes, because v is
        // truncated to 12.
        return CommonUtils.formatTime(j, "M/d HH:mm");
    }
}
