/*
 * Handles clicks on the tilt checkbox. When the box is unchecked, the tilt controls are disabled.
 * The first click after they were locked re-enables them, resets the selection to the third
 * option, rebuilds the chart line from the tilt entries and zooms the chart horizontally.
 */
package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.chart.ChartUtils;
import com.github.mikephil.charting.data.LineDataSet;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

public final class ChartToggleClickListener implements View.OnClickListener {
    public final DeviceDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        if (!activity.binding.cbTilt.isChecked()) {
            activity.disableTiltControls();
            return;
        }
        // If the box is checked and the controls are already unlocked, there is nothing to redo,
        // so repeated clicks do no work.
        if (!activity.tiltControlsLocked) {
            return;
        }
        activity.tiltControlsLocked = false;

        activity.binding.tvTiltStartTime.setTextColor(ContextCompat.getColor(activity.context, R.color.blue1));
        activity.binding.tvTiltStartTime.setClickable(true);
        activity.binding.tvTiltEndTime.setTextColor(ContextCompat.getColor(activity.context, R.color.blue1));
        activity.binding.tvTiltEndTime.setClickable(true);
        activity.binding.rbTilt1.setEnabled(true);
        activity.binding.rbTilt2.setEnabled(true);
        activity.binding.rbTilt3.setEnabled(true);
        // check(-1) clears the group, and any adapter selection is cleared as well, before rbTilt3
        // is checked.
        activity.binding.rgTilt.check(-1);

        if (activity.tiltAdapter != null) {
            activity.tiltAdapter.clearSelection();
        }
        activity.binding.rbTilt3.setChecked(true);
        // The chart data must already hold a set at index 0. That set is replaced by the new one
        // added below.
        activity.binding.tiltChart.getLineData().removeDataSet(0);

        LineDataSet lineDataSet = new LineDataSet(activity.tiltEntries, "tname");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setColor(Color.parseColor("#2B69FF"));
        lineDataSet.setLineWidth(activity.lineWidth);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(ContextCompat.getColor(activity.context, R.color.cgreen));
        activity.binding.tiltChart.getLineData().addDataSet(lineDataSet);
        activity.binding.tiltChart.getLineData().notifyDataChanged();
        activity.binding.tiltChart.notifyDataSetChanged();


        int minutes = ChartUtils.pointCount(activity.deviceConfig.interval, 10080, 1);
        // The division is done in floats. For example, 2016 entries over a count of 1008 gives a
        // scale of 2, while 500 entries gives 0.49, which is raised to 1 below.
        float scale = activity.tiltEntries.size() * 1f / minutes;

        if (scale < 1) {
            scale = 1;
        }

        // Only the x axis is scaled. refresh applies the matrix to the viewport, and
        // postInvalidate then redraws the chart.
        Matrix matrix = ChartUtils.scaleMatrix(scale, 1f);
        activity.binding.tiltChart.getViewPortHandler().refresh(matrix, activity.binding.tiltChart, true);
        activity.binding.tiltChart.postInvalidate();
    }

    public ChartToggleClickListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }
}
