/*
 * Turns an x-axis value, read as a sample index, into a "M/d HH:mm" label measured from the
 * activity's startTime.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import app.util.CommonUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class HumXAxisFormatter extends ValueFormatter {
    public final DeviceDetailsActivity activity;

    public HumXAxisFormatter(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float v) {
        // With interval 5 and v 12: 5 × 1000 × 60 × 12 = 3,600,000 ms after startTime. The long
        // cast drops fractions, so 12.9 is read as 12. interval must be non-null.
        long j = activity.startTime + (((long) activity.deviceConfig.interval.intValue()) * 1000L * 60 * (((long) v)));
        return CommonUtils.formatTime(j, "M/d HH:mm");
    }
}
