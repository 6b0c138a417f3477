package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.common.ChartMath;
import app.ui.adapter.AlarmAdapter;
import app.ui.binding.DeviceDetailsBinding;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

/**
 * Switches the details screen from table mode to the chart, or back to list mode when the switch
 * is off.
 */
public final class ToggleChartListener implements View.OnClickListener {
    public final DeviceDetailsActivity owner;

    public ToggleChartListener(DeviceDetailsActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DeviceDetailsActivity activity = this.owner;
        if (((DeviceDetailsBinding) activity.binding).chartSwitch.isChecked()) {
            // Chart setup runs only on the change from table mode, so repeat clicks while already
            // in chart mode do nothing.
            if (activity.tableMode) {
                activity.tableMode = false;
                ((DeviceDetailsBinding) activity.binding).startTimeText.setTextColor(ContextCompat.getColor(activity.context, R.color.blue1));
                ((DeviceDetailsBinding) activity.binding).startTimeText.setClickable(true);
                ((DeviceDetailsBinding) activity.binding).endTimeText.setTextColor(ContextCompat.getColor(activity.context, R.color.blue1));
                ((DeviceDetailsBinding) activity.binding).endTimeText.setClickable(true);
                ((DeviceDetailsBinding) activity.binding).firstRangeButton.setEnabled(true);
                ((DeviceDetailsBinding) activity.binding).secondRangeButton.setEnabled(true);
                ((DeviceDetailsBinding) activity.binding).thirdRangeButton.setEnabled(true);
                ((DeviceDetailsBinding) activity.binding).rangeGroup.check(-1);
                // The alarm adapter may not exist yet, so it is reset only when present.
                AlarmAdapter alarmAdapter = activity.alarmAdapter;
                if (alarmAdapter != null) {
                    alarmAdapter.reset();
                }
                ((DeviceDetailsBinding) activity.binding).thirdRangeButton.setChecked(true);
                ((DeviceDetailsBinding) activity.binding).lineChart.getLineData().j(0);
                c.c.a.a.d.h dataSet = new c.c.a.a.d.h(activity.chartEntries, "tname");
                dataSet.H = false;
                dataSet.g0(Color.parseColor("#2B69FF"));
                dataSet.j0(activity.lineWidth);
                dataSet.j_2 = false;
                dataSet.e = true;
                dataSet.t = ContextCompat.getColor(activity.context, R.color.cgreen);
                ((DeviceDetailsBinding) activity.binding).lineChart.getLineData().a(dataSet);
                ((DeviceDetailsBinding) activity.binding).lineChart.getLineData().b();
                ((DeviceDetailsBinding) activity.binding).lineChart.i();
                // 10080 = minutes in one week
                int pointCount = ChartMath.pointCount(activity.device.interval, 10080, 1);
                // Zoom is the entry count divided by one week's point count at the device
                // interval. Example: 2016 entries over 1008 points gives 2x.
                float scaleX = activity.chartEntries.size() * 1.0F / pointCount;
                // Zoom never goes below 1, so short data is not shrunk to less than the full
                // width.
                Matrix matrix = ChartMath.scaleMatrix(scaleX < 1.0F ? 1.0F : scaleX, 1.0F);
                ((DeviceDetailsBinding) activity.binding).lineChart.getViewPortHandler().m(matrix, ((DeviceDetailsBinding) activity.binding).lineChart, true);
                ((DeviceDetailsBinding) activity.binding).lineChart.postInvalidate();
            }
        } else {
            activity.showListMode();
        }
    }
}
