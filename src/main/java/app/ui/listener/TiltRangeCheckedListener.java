/*
 * Zooms the tilt chart horizontally when the range radio selection changes. The three buttons pass
 * 60, 1440 or 10080 to ChartUtils.pointCount with the device interval. The x scale is the entry
 * count of data set 0 divided by that point count, held at no less than 1. The scale is applied as
 * a fresh viewport matrix with y scale 1.
 */
package app.ui.listener;

import android.graphics.Matrix;
import android.widget.RadioGroup;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import app.ui.binding.DeviceDetailsBinding;
import app.chart.ChartUtils;

public final class TiltRangeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final DeviceDetailsActivity activity;

    public TiltRangeCheckedListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Matrix matrix;
        float currentScaleX = 1.0f;
        int currentRange;
        // Only data set 0 is counted, so the chart must already hold at least one data set.
        int viewportNumPoints = ((DeviceDetailsBinding) activity.binding).tiltChart.getLineData().getDataSetByIndex(0).getEntryCount();
        if (checkedId == R.id.rbTilt1) {
            currentRange = 60;
            // If data set 0 holds 2880 entries and pointCount returns 288, the scale is 10, so
            // roughly a tenth of the entries fill the view.
            currentScaleX = ((float) viewportNumPoints) * 1.0f / ((float) ChartUtils.pointCount(activity.deviceConfig.interval, currentRange, 1));
        } else if (checkedId == R.id.rbTilt2) {
            currentRange = 1440;
            currentScaleX = ((float) viewportNumPoints) * 1.0f / ((float) ChartUtils.pointCount(activity.deviceConfig.interval, currentRange, 1));
        } else if (checkedId == R.id.rbTilt3) {
            currentRange = 10080;
            currentScaleX = ((float) viewportNumPoints) * 1.0f / ((float) ChartUtils.pointCount(activity.deviceConfig.interval, currentRange, 1));
        }
        // A scale below 1 would zoom out past the full data, so it is raised to 1. An unmatched id
        // also stays at 1, which resets the zoom.
        if (currentScaleX < 1.0f) {
            currentScaleX = 1.0f;
        }
        // Refreshing with this matrix replaces any earlier zoom and pan rather than adding to
        // them.
        matrix = ChartUtils.scaleMatrix(currentScaleX, 1.0f);
        ((DeviceDetailsBinding) activity.binding).tiltChart.getViewPortHandler().refresh(matrix, ((DeviceDetailsBinding) activity.binding).tiltChart, true);
        ((DeviceDetailsBinding) activity.binding).tiltChart.postInvalidate();
    }
}
