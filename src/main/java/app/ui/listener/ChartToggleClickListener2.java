package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import app.ui.binding.DeviceDetailsBinding;

import java.util.List;

/**
 * Toggles temperature controls: when off they are disabled; when on they are unlocked once and the
 * full data range is redrawn.
 */
public final class ChartToggleClickListener2 implements View.OnClickListener {
    public final DeviceDetailsActivity activity;

    public ChartToggleClickListener2(DeviceDetailsActivity deviceDetailsActivity) {
        activity = deviceDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        DeviceDetailsActivity activityOwner = activity;
        boolean isChecked = ((DeviceDetailsBinding)activityOwner.binding).toggleSwitch.isChecked();
        if (!isChecked) {
            activityOwner.disableTempControls();
        } else if (activityOwner.tempControlsLocked) {
            activityOwner.tempControlsLocked = false;

            ((DeviceDetailsBinding)activityOwner.binding).rangeStartLabel.setTextColor(a.i.c.a_2.b(activityOwner.context, R.color.blue1));
            ((DeviceDetailsBinding)activityOwner.binding).rangeStartLabel.setClickable(true);

            ((DeviceDetailsBinding)activityOwner.binding).rangeEndLabel.setTextColor(a.i.c.a_2.b(activityOwner.context, R.color.blue1));
            ((DeviceDetailsBinding)activityOwner.binding).rangeEndLabel.setClickable(true);

            ((DeviceDetailsBinding)activityOwner.binding).startInput.setEnabled(true);
            ((DeviceDetailsBinding)activityOwner.binding).endInput.setEnabled(true);
            ((DeviceDetailsBinding)activityOwner.binding).defaultRadio.setEnabled(true);
            ((DeviceDetailsBinding)activityOwner.binding).rangeGroup.check(-1);

            // The adapter may not exist yet, so it is checked before clearing the selection.
            if (activityOwner.tempAdapter != null) {
                activityOwner.tempAdapter.clearSelection();
            }
            ((DeviceDetailsBinding)activityOwner.binding).defaultRadio.setChecked(true);

            ((DeviceDetailsBinding)activityOwner.binding).chart.getLineData().j(0);

            List<c.c.a.a.d.f_2> entries = activityOwner.tempEntries;
            c.c.a.a.d.h dataSet = new c.c.a.a.d.h(entries, "tname");
            dataSet.H = false;
            dataSet.g0(Color.parseColor("#2B69FF"));
            dataSet.j0(activityOwner.lineWidth);
            dataSet.j_2 = false;
            dataSet.e = true;
            dataSet.t = a.i.c.a_2.b(activityOwner.context, R.color.cgreen);

            ((DeviceDetailsBinding)activityOwner.binding).chart.getLineData().a(dataSet);
            ((DeviceDetailsBinding)activityOwner.binding).chart.getLineData().b();
            ((DeviceDetailsBinding)activityOwner.binding).chart.i();

            // Number of points a full week (10080 minutes) holds at the record interval
            int totalMinutes = 10080;
            float minuteWidth = activityOwner.deviceConfig.recordInterval;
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
            ((DeviceDetailsBinding)activityOwner.binding).chart.getViewPortHandler().m(matrix, ((DeviceDetailsBinding)activityOwner.binding).chart, true);
            ((DeviceDetailsBinding)activityOwner.binding).chart.postInvalidate();
        }
    }
}
