/*
 * Rebuilds the tilt chart around a chosen point. It takes a window of at most 61 entries from the
 * activity's tiltEntries (30 before the point, the point itself and 30 after), swaps that window
 * in for the chart's first data set, resets the zoom and highlights the chosen point by its x
 * value. The item argument indexes tiltEntries.
 */
package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;

import androidx.core.content.ContextCompat;

import app.ui.adapter.AlarmAdapter.OnItemSelectedListener;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import java.util.ArrayList;

public final class ChartPointSelectedListener implements OnItemSelectedListener {
    public final DeviceDetailsActivity activity;

    public ChartPointSelectedListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, android.view.View v, int item) {
        activity.disableTiltControls();
        // The x value is read before the window is built so that the highlight at the end can find
        // this entry by x once the data set has been replaced.
        float selected = activity.tiltEntries.get(item).getX();
        ArrayList<Entry> data = new ArrayList<>();
        // Up to 30 entries before the selected one; near the start, every earlier entry.
        data.addAll(item <= 30 ? activity.tiltEntries.subList(0, item) : activity.tiltEntries.subList(item - 30, item));
        data.add(activity.tiltEntries.get(item));
        // Item 40 in a list of 100 adds entries 41 to 70; near the end it adds every later entry.
        data.addAll(activity.tiltEntries.size() - item <= 30 ? activity.tiltEntries.subList(item + 1, activity.tiltEntries.size()) : activity.tiltEntries.subList(item + 1, item + 31));
        // Data set 0 is removed before the new one is added, so the new window replaces the old
        // set instead of being drawn on top of it.
        activity.binding.tiltChart.getLineData().removeDataSet(0);
        //重新绘图
        LineDataSet set = new LineDataSet(data, "tname");
        set.setDrawCircles(false);
        set.setColor(Color.parseColor("#2B69FF"));
        set.setLineWidth(activity.lineWidth);
        set.setDrawValues(false);
        set.setDrawFilled(true);
        set.setFillColor(ContextCompat.getColor(activity.context, R.color.cgreen));

        activity.binding.tiltChart.getLineData().addDataSet(set);
        // Refreshing with an identity Matrix clears any zoom or pan, so the whole new window is
        // shown.
        activity.binding.tiltChart.getViewPortHandler().refresh(new Matrix(),
                activity.binding.tiltChart, true);

        // Both the data and the chart are told about the change, so ranges are recomputed before
        // the redraw is posted.
        activity.binding.tiltChart.getLineData().notifyDataChanged();
        activity.binding.tiltChart.notifyDataSetChanged();
        activity.binding.tiltChart.postInvalidate();
        activity.binding.tiltChart.highlightValue(selected, 0);
    }
}
