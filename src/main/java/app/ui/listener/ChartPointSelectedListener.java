package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;

import androidx.core.content.ContextCompat;

import app.ui.adapter.OnItemSelectedListener;
import c.c.a.a.d.f_2;
import c.c.a.a.d.h;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import java.util.ArrayList;

/**
 * Redraws the chart around the selected point, with up to 30 entries on each side, then centres on
 * that point.
 */
public final class ChartPointSelectedListener implements OnItemSelectedListener {
    public final DeviceDetailsActivity activity;

    public ChartPointSelectedListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int p, android.view.View v, int item) {
        activity.disableTiltControls();
        float selected = activity.tiltEntries.get(item).d();
        ArrayList<f_2> data = new ArrayList<>();
        // For items at index 30 or below the first 30 entries are taken, so the selected entry can
        // appear twice.
        data.addAll(item <= 30 ? activity.tiltEntries.subList(0, 30) : activity.tiltEntries.subList(item - 30, item));
        data.add(activity.tiltEntries.get(item));
        // Item 40 in a list of 100 adds entries 41 to 70; near the end it adds the entry at item
        // again, up to the end.
        data.addAll(activity.tiltEntries.size() - item <= 30 ? activity.tiltEntries.subList(item, activity.tiltEntries.size()) : activity.tiltEntries.subList(item + 1, item + 31));
        // Dataset 0 is removed before the rebuilt set is added, so only one line is drawn.
        activity.binding.lineChart.getLineData().j(0);
        //重新绘图
        h set = new h(data, "tname");
        set.H = false;
        set.g0(Color.parseColor("#2B69FF"));
        set.j0(activity.lineWidth);
        set.j_2 = false;
        set.e = true;
        set.t = ContextCompat.getColor(activity.context, R.color.cgreen);

        activity.binding.lineChart.getLineData().a(set);
        // Resetting the viewport matrix clears any earlier zoom or pan before the redraw.
        activity.binding.lineChart.getViewPortHandler().m(new Matrix(),
                activity.binding.lineChart, true);

        activity.binding.lineChart.getLineData().b();
        activity.binding.lineChart.i();
        activity.binding.lineChart.postInvalidate();
        activity.binding.lineChart.f(selected, 0);
    }
}
