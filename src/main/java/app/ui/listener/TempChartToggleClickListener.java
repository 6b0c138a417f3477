/*
 * Handles taps on the temperature checkbox of the device details screen. Unchecking it calls
 * disableTempControls. Checking it while tempControlsLocked is set unlocks the time pickers and
 * range buttons, selects rbTemp3 and clears the alarm list selection. It then rebuilds the line
 * from all tempEntries and zooms the x axis so about one week of points fills the view. Checking
 * it while already unlocked does nothing.
 */
package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.data.LineDataSet;

public final class TempChartToggleClickListener implements View.OnClickListener {
    public final DeviceDetailsActivity activity;

    public TempChartToggleClickListener(DeviceDetailsActivity deviceDetailsActivity) {
        activity = deviceDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean isChecked = activity.binding.cbTemp.isChecked();
        if (!isChecked) {
            activity.disableTempControls();
        } else if (activity.tempControlsLocked) {
            // The flag is cleared at once, so a later check while unlocked skips this whole block.
            activity.tempControlsLocked = false;

            activity.binding.tvTempStartTime.setTextColor(ContextCompat.getColor(activity.context, R.color.blue1));
            activity.binding.tvTempStartTime.setClickable(true);

            activity.binding.tvTempEndTime.setTextColor(ContextCompat.getColor(activity.context, R.color.blue1));
            activity.binding.tvTempEndTime.setClickable(true);

            activity.binding.rbTemp1.setEnabled(true);
            activity.binding.rbTemp2.setEnabled(true);
            activity.binding.rbTemp3.setEnabled(true);
            // Clearing the group first makes the setChecked on rbTemp3 below register as a change,
            // even if it was already checked.
            activity.binding.rgTemp.check(-1);

            if (activity.tempAdapter != null) {
                activity.tempAdapter.clearSelection();
            }
            activity.binding.rbTemp3.setChecked(true);

            // The full series replaces data set 0, undoing any window that ChartSelectionListener
            // set.
            activity.binding.tempLineChart.getLineData().removeDataSet(0);

            LineDataSet dataSet = new LineDataSet(activity.tempEntries, "tname");
            dataSet.setDrawCircles(false);
            dataSet.setColor(Color.parseColor("#2B69FF"));
            dataSet.setLineWidth(activity.lineWidth);
            dataSet.setDrawValues(false);
            dataSet.setDrawFilled(true);
            dataSet.setFillColor(ContextCompat.getColor(activity.context, R.color.cgreen));

            activity.binding.tempLineChart.getLineData().addDataSet(dataSet);
            activity.binding.tempLineChart.getLineData().notifyDataChanged();
            activity.binding.tempLineChart.notifyDataSetChanged();

            // Number of points a full week (10080 minutes) holds at the record interval
            int totalMinutes = 10080;
            float minuteWidth = activity.deviceConfig.interval;
            // Example: an interval of 5 gives 10080 / 5 = 2016, plus 1 counts both ends of the
            // week, so 2017 points.
            int fittedMinutes = (int) (totalMinutes / minuteWidth) + 1;

            // With 4034 entries and 2017 fitted points, xScale is 2.0 and the chart is zoomed 2x
            // horizontally, showing about one week at a time. With fewer entries than a week
            // holds, finalX stays 1 and all the data fits.
            float xScale = activity.tempEntries.size() * 1.0f / fittedMinutes;
            float finalX = 1.0f;

            if (xScale >= finalX) {
                finalX = xScale;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(finalX, 1.0f);
            // refresh sets the chart's matrix to this one, so any earlier zoom is replaced rather
            // than added to.
            activity.binding.tempLineChart.getViewPortHandler().refresh(matrix, activity.binding.tempLineChart, true);
            activity.binding.tempLineChart.postInvalidate();
        }
    }
}
