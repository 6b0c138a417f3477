package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import app.ui.binding.DeviceDetailsBinding;
import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Toggles temperature controls: when off they are disabled; when on they are unlocked once and the
 * full data range is redrawn.
 */
public final class TempChartToggleClickListener implements View.OnClickListener {
    public final DeviceDetailsActivity activity;

    public TempChartToggleClickListener(DeviceDetailsActivity deviceDetailsActivity) {
        activity = deviceDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        DeviceDetailsActivity activityOwner = activity;
        boolean isChecked = ((DeviceDetailsBinding)activityOwner.binding).cbTemp.isChecked();
        if (!isChecked) {
            activityOwner.disableTempControls();
        } else if (activityOwner.tempControlsLocked) {
            activityOwner.tempControlsLocked = false;

            ((DeviceDetailsBinding)activityOwner.binding).tvTempStartTime.setTextColor(ContextCompat.getColor(activityOwner.context, R.color.blue1));
            ((DeviceDetailsBinding)activityOwner.binding).tvTempStartTime.setClickable(true);

            ((DeviceDetailsBinding)activityOwner.binding).tvTempEndTime.setTextColor(ContextCompat.getColor(activityOwner.context, R.color.blue1));
            ((DeviceDetailsBinding)activityOwner.binding).tvTempEndTime.setClickable(true);

            ((DeviceDetailsBinding)activityOwner.binding).rbTemp1.setEnabled(true);
            ((DeviceDetailsBinding)activityOwner.binding).rbTemp2.setEnabled(true);
            ((DeviceDetailsBinding)activityOwner.binding).rbTemp3.setEnabled(true);
            ((DeviceDetailsBinding)activityOwner.binding).rgTemp.check(-1);

            // The adapter may not exist yet, so it is checked before clearing the selection.
            if (activityOwner.tempAdapter != null) {
                activityOwner.tempAdapter.clearSelection();
            }
            ((DeviceDetailsBinding)activityOwner.binding).rbTemp3.setChecked(true);

            ((DeviceDetailsBinding)activityOwner.binding).tempLineChart.getLineData().removeDataSet(0);

            List<Entry> entries = activityOwner.tempEntries;
            LineDataSet dataSet = new LineDataSet(entries, "tname");
            dataSet.setDrawCircles(false);
            dataSet.setColor(Color.parseColor("#2B69FF"));
            dataSet.setLineWidth(activityOwner.lineWidth);
            dataSet.setDrawValues(false);
            dataSet.setDrawFilled(true);
            dataSet.setFillColor(ContextCompat.getColor(activityOwner.context, R.color.cgreen));

            ((DeviceDetailsBinding)activityOwner.binding).tempLineChart.getLineData().addDataSet(dataSet);
            ((DeviceDetailsBinding)activityOwner.binding).tempLineChart.getLineData().notifyDataChanged();
            ((DeviceDetailsBinding)activityOwner.binding).tempLineChart.notifyDataSetChanged();

            // Number of points a full week (10080 minutes) holds at the record interval
            int totalMinutes = 10080;
            float minuteWidth = activityOwner.deviceConfig.interval;
            // Example: an interval of 5 gives 10080/5+1 = 2017 points. An interval of 0 makes the
            // float division infinite, and the cast gives Integer.MAX_VALUE.
            int fittedMinutes = (int) (totalMinutes / minuteWidth) + 1;

            // With 4034 entries and 2017 fitted points the X zoom is 2, so one week fills the
            // view.
            float xScale = activityOwner.tempEntries.size() * 1.0f / fittedMinutes;
            float finalX = 1.0f;

            // The zoom is never below 1, so shorter data is not squeezed.
            if (xScale >= finalX) {
                finalX = xScale;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(finalX, 1.0f);
            ((DeviceDetailsBinding)activityOwner.binding).tempLineChart.getViewPortHandler().refresh(matrix, ((DeviceDetailsBinding)activityOwner.binding).tempLineChart, true);
            ((DeviceDetailsBinding)activityOwner.binding).tempLineChart.postInvalidate();
        }
    }
}
