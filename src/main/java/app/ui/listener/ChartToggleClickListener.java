package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import app.ui.binding.DeviceDetailsBinding;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

/**
 * Toggles the tilt series on the chart. Turning it off disables the tilt controls. Turning it on
 * enables them and redraws the chart with the tilt data.
 */
public final class ChartToggleClickListener implements View.OnClickListener {
    public final DeviceDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        DeviceDetailsActivity activity = this.activity;
        if (!((DeviceDetailsBinding) activity.binding).chartToggle.isChecked()) {
            activity.disableTiltControls();
            return;
        }
        // Setup runs only while the controls are locked, so pressing again while they are unlocked
        // does nothing.
        if (!activity.tiltControlsLocked) {
            return;
        }
        activity.tiltControlsLocked = false;

        ((DeviceDetailsBinding) activity.binding).firstOptionText.setTextColor(a.i.c.a_2.b(activity.context, R.color.blue1));
        ((DeviceDetailsBinding) activity.binding).firstOptionText.setClickable(true);
        ((DeviceDetailsBinding) activity.binding).secondOptionText.setTextColor(a.i.c.a_2.b(activity.context, R.color.blue1));
        ((DeviceDetailsBinding) activity.binding).secondOptionText.setClickable(true);
        ((DeviceDetailsBinding) activity.binding).firstRangeButton.setEnabled(true);
        ((DeviceDetailsBinding) activity.binding).secondRangeButton.setEnabled(true);
        ((DeviceDetailsBinding) activity.binding).thirdRangeButton.setEnabled(true);
        ((DeviceDetailsBinding) activity.binding).rangeGroup.check(-1);

        if (activity.tiltAdapter != null) {
            activity.tiltAdapter.clearSelection();
        }
        ((DeviceDetailsBinding) activity.binding).thirdRangeButton.setChecked(true);
        ((DeviceDetailsBinding) activity.binding).lineChart.getLineData().j(0);

        c.c.a.a.d.h lineDataSet = new c.c.a.a.d.h(activity.tiltEntries, "tname");
        lineDataSet.H = false;
        lineDataSet.g0(Color.parseColor("#2B69FF"));
        lineDataSet.j0(activity.lineWidth);
        lineDataSet.j_2 = false;
        lineDataSet.e = true;
        lineDataSet.t = a.i.c.a_2.b(activity.context, R.color.cgreen);
        ((DeviceDetailsBinding) activity.binding).lineChart.getLineData().a(lineDataSet);
        ((DeviceDetailsBinding) activity.binding).lineChart.getLineData().b();
        ((DeviceDetailsBinding) activity.binding).lineChart.i();


        // Zooms in so that one point per minute is shown across a range of up to 10080 minutes.
        // Example: with 20160 entries and a result of 10080, the scale is 2.
        int minutes = c.a.a.a.a_2.y(activity.deviceConfig.recordInterval, 10080, 1);
        float scale = activity.tiltEntries.size() * 1f / minutes;

        // A scale below 1 would zoom out past the data, so it is clamped to 1.
        if (scale < 1) {
            scale = 1;
        }

        Matrix matrixx = c.a.a.a.a_2.z(scale, 1f);
        ((DeviceDetailsBinding) activity.binding).lineChart.getViewPortHandler().m(matrixx, ((DeviceDetailsBinding) activity.binding).lineChart, true);
        ((DeviceDetailsBinding) activity.binding).lineChart.postInvalidate();
    }

    public ChartToggleClickListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }
}
