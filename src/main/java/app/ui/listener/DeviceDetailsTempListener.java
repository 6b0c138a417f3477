/*
 * Radio-group listener that zooms the temperature line chart to one of three spans. The spans are
 * 60, 1440 or 10080 minutes, and the zoom factor is the entry count of the first data set divided
 * by ChartUtils.pointCount for that span at the device's interval. The factor is applied to the
 * viewport as an X-only scale matrix.
 */
package app.ui.listener;

import android.graphics.Matrix;
import android.widget.RadioGroup;

import app.chart.ChartUtils;
import app.ui.binding.DeviceDetailsBinding;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

public final class DeviceDetailsTempListener implements RadioGroup.OnCheckedChangeListener {

    public final DeviceDetailsActivity activity;

    public DeviceDetailsTempListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        DeviceDetailsBinding binding = (DeviceDetailsBinding) activity.binding;
        // Data set 0 supplies the count, so line data with at least one set must exist before a
        // button is checked.
        int count = binding.tempLineChart.getLineData().getDataSetByIndex(0).getEntryCount();
        int minutes;
        float scale;
        // Zoom the chart so that one hour, one day or one week fills the view
        if (checkedId == R.id.rbTemp1) {
            minutes = 60;
            scale = count * 1.0F / ChartUtils.pointCount(activity.deviceConfig.interval, minutes, 1);
        } else if (checkedId == R.id.rbTemp2) {
            minutes = 1440;
            scale = count * 1.0F / ChartUtils.pointCount(activity.deviceConfig.interval, minutes, 1);
        } else if (checkedId != R.id.rbTemp3) {
            // An unknown checked id falls back to scale 1, the full unzoomed chart.
            scale = 1.0F;
        } else {
            minutes = 10080;
            scale = count * 1.0F / ChartUtils.pointCount(activity.deviceConfig.interval, minutes, 1);
        }
        // The scale is floored at 1 so the chart never zooms out below full width. For example, 20
        // entries against a pointCount of 40 gives 0.5, which becomes 1, while 240 entries against
        // 24 gives 10.
        Matrix matrix = ChartUtils.scaleMatrix(scale < 1.0F ? 1.0F : scale, 1.0F);
        // Passing true lets the viewport invalidate the chart, and postInvalidate then schedules
        // the redraw.
        binding.tempLineChart.getViewPortHandler().refresh(matrix, binding.tempLineChart, true);
        binding.tempLineChart.postInvalidate();
    }

}
