/*
 * Reacts to taps on the humidity check box of the device details screen and shares the
 * humControlsLocked flag with the activity. When unlocking, it resets the range radio group,
 * clears any alarm selection, and selects the third range button. It then swaps the chart's first
 * data set for one built from all humidity entries and zooms the X axis. The unchecked path hands
 * all locking work to the activity's disableHumControls.
 */
package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.chart.ChartUtils;
import app.ui.adapter.AlarmAdapter;
import app.ui.binding.DeviceDetailsBinding;
import com.github.mikephil.charting.data.LineDataSet;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

/**
 * Humidity check box: checked restores the full humidity chart and unlocks its controls; unchecked
 * locks them.
 */
public final class ToggleChartListener implements View.OnClickListener {
    public final DeviceDetailsActivity activity;

    public ToggleChartListener(DeviceDetailsActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        if (((DeviceDetailsBinding) activity.binding).cbHum.isChecked()) {
            // Setup runs only while the controls are locked, so repeat clicks while unlocked do
            // nothing.
            if (activity.humControlsLocked) {
                // The flag is cleared before the chart work, so later checked taps skip all of it
                // until disableHumControls locks the controls again.
                activity.humControlsLocked = false;
                ((DeviceDetailsBinding) activity.binding).tvHumStartTime.setTextColor(ContextCompat.getColor(activity.context, R.color.blue1));
                ((DeviceDetailsBinding) activity.binding).tvHumStartTime.setClickable(true);
                ((DeviceDetailsBinding) activity.binding).tvHumEndTime.setTextColor(ContextCompat.getColor(activity.context, R.color.blue1));
                ((DeviceDetailsBinding) activity.binding).tvHumEndTime.setClickable(true);
                ((DeviceDetailsBinding) activity.binding).rbHum1.setEnabled(true);
                ((DeviceDetailsBinding) activity.binding).rbHum2.setEnabled(true);
                ((DeviceDetailsBinding) activity.binding).rbHum3.setEnabled(true);
                ((DeviceDetailsBinding) activity.binding).rgHum.check(-1);
                // Skipped when the humidity adapter has not been set yet.
                AlarmAdapter alarmAdapter = activity.humAdapter;
                if (alarmAdapter != null) {
                    alarmAdapter.clearSelection();
                }
                ((DeviceDetailsBinding) activity.binding).rbHum3.setChecked(true);
                ((DeviceDetailsBinding) activity.binding).humLineChart.getLineData().removeDataSet(0);
                // The new set uses the whole humEntries list and replaces the set at index 0
                // removed just above, so the chart must already hold at least one set.
                LineDataSet dataSet = new LineDataSet(activity.humEntries, "tname");
                dataSet.setDrawCircles(false);
                dataSet.setColor(Color.parseColor("#2B69FF"));
                dataSet.setLineWidth(activity.lineWidth);
                dataSet.setDrawValues(false);
                dataSet.setDrawFilled(true);
                dataSet.setFillColor(ContextCompat.getColor(activity.context, R.color.cgreen));
                ((DeviceDetailsBinding) activity.binding).humLineChart.getLineData().addDataSet(dataSet);
                ((DeviceDetailsBinding) activity.binding).humLineChart.getLineData().notifyDataChanged();
                ((DeviceDetailsBinding) activity.binding).humLineChart.notifyDataSetChanged();
                // 10080 = minutes in one week
                int pointCount = ChartUtils.pointCount(activity.deviceConfig.interval, 10080, 1);
                // The zoom is entry count divided by the point count for one week at the device
                // interval; for example 2016 entries with a point count of 1008 gives 2.0, so half
                // the data fills the view.
                float scaleX = activity.humEntries.size() * 1.0F / pointCount;
                // Ratios below 1 are raised to 1, so short histories are never zoomed out past the
                // full view.
                Matrix matrix = ChartUtils.scaleMatrix(scaleX < 1.0F ? 1.0F : scaleX, 1.0F);
                ((DeviceDetailsBinding) activity.binding).humLineChart.getViewPortHandler().refresh(matrix, ((DeviceDetailsBinding) activity.binding).humLineChart, true);
                ((DeviceDetailsBinding) activity.binding).humLineChart.postInvalidate();
            }
        } else {
            // The activity handles relocking and any chart reset when the box is unchecked.
            activity.disableHumControls();
        }
    }
}
