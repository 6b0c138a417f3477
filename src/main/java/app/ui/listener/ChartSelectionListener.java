package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import app.ui.adapter.OnItemSelectedListener;
import app.ui.binding.DeviceDetailsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * When a list item is picked, the chart is redrawn around that entry with up to 30 neighbours on
 * each side.
 */
public final class ChartSelectionListener implements OnItemSelectedListener {
    public final DeviceDetailsActivity activity;

    public ChartSelectionListener(DeviceDetailsActivity deviceDetailsActivity) {
        activity = deviceDetailsActivity;
    }

    @Override
    public final void onItemSelected(int param1, View v, int param2) {
        DeviceDetailsActivity activityOwner = activity;
        activityOwner.disableTempControls();
        float selectedValue = activityOwner.tempEntries.get(param2).d();
        ArrayList<c.c.a.a.d.f_2> dataSubset = new ArrayList<>();
        // At index 30 or below, the window starts at 0. Example: index 10 takes entries 0 to 9.
        boolean leftShort = param2 <= 30;

        // Up to 30 entries before the selected one
        List<c.c.a.a.d.f_2> pre;
        if (leftShort) {
            pre = activityOwner.tempEntries.subList(0, param2);
        } else {
            pre = activityOwner.tempEntries.subList(param2 - 30, param2);
        }
        dataSubset.addAll(pre);

        dataSubset.add(activityOwner.tempEntries.get(param2));

        // Up to 30 entries after the selected one
        List<c.c.a.a.d.f_2> post;
        // Counting includes the selected entry, so with 31 remaining only 30 follow it: index 100
        // of 131 takes 101 to 130.
        int remaining = activityOwner.tempEntries.size() - param2;
        if (remaining <= 30) {
            post = activityOwner.tempEntries.subList(param2 + 1, activityOwner.tempEntries.size());
        } else {
            // The upper bound is exclusive: this takes entries param2+1 to param2+30.
            post = activityOwner.tempEntries.subList(param2 + 1, param2 + 31);
        }
        dataSubset.addAll(post);

        ((DeviceDetailsBinding)activityOwner.binding).chart.getLineData().j(0);

        // The old data set at index 0 is removed first, so the chart keeps a single line.
        c.c.a.a.d.h lineSet = new c.c.a.a.d.h(dataSubset, "tname");
        lineSet.H = false;
        lineSet.g0(Color.parseColor("#2B69FF"));
        lineSet.j0(activityOwner.lineWidth);
        lineSet.j_2 = false;
        lineSet.e = true;
        lineSet.t = a.i.c.a_2.b(activityOwner.context, R.color.cgreen);

        ((DeviceDetailsBinding)activityOwner.binding).chart.getLineData().a(lineSet);

        ((DeviceDetailsBinding)activityOwner.binding).chart.getViewPortHandler().m(new Matrix(), ((DeviceDetailsBinding)activityOwner.binding).chart, true);

        ((DeviceDetailsBinding)activityOwner.binding).chart.getLineData().b();
        ((DeviceDetailsBinding)activityOwner.binding).chart.i();
        ((DeviceDetailsBinding)activityOwner.binding).chart.postInvalidate();
        ((DeviceDetailsBinding)activityOwner.binding).chart.f(selectedValue, 0);
    }
}
