/*
 * When an item in the alarm list is picked, narrows the temperature chart to a window around the
 * matching entry and highlights it. Up to 30 entries on each side of the selected index in
 * activity.tempEntries, plus the entry itself, form a new styled line that replaces data set 0.
 * The viewport zoom is then reset and the chart redrawn. The index passed in must be a valid
 * position in tempEntries, or get() throws.
 */
package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import app.ui.adapter.AlarmAdapter.OnItemSelectedListener;
import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public final class ChartSelectionListener implements OnItemSelectedListener {
    public final DeviceDetailsActivity activity;

    public ChartSelectionListener(DeviceDetailsActivity deviceDetailsActivity) {
        activity = deviceDetailsActivity;
    }

    @Override
    public final void onItemSelected(int position, View v, int index) {
        activity.disableTempControls();
        // The entry's x value is kept here because highlightValue at the end looks the point up by
        // x, not by list position.
        float selectedValue = activity.tempEntries.get(index).getX();
        ArrayList<Entry> dataSubset = new ArrayList<>();
        // For index 10, leftShort is true and the window starts at entry 0, so 10 earlier entries
        // are taken; for index 50 it takes entries 20 to 49.
        boolean leftShort = index <= 30;

        // Up to 30 entries before the selected one
        List<Entry> pre;
        if (leftShort) {
            pre = activity.tempEntries.subList(0, index);
        } else {
            pre = activity.tempEntries.subList(index - 30, index);
        }
        dataSubset.addAll(pre);

        dataSubset.add(activity.tempEntries.get(index));

        // Up to 30 entries after the selected one
        List<Entry> post;
        // remaining counts the selected entry too: with 100 entries and index 70, remaining is 30
        // and entries 71 to 99 (29 of them) are taken; with index 60, remaining is 40 and entries
        // 61 to 90 are taken.
        int remaining = activity.tempEntries.size() - index;
        if (remaining <= 30) {
            post = activity.tempEntries.subList(index + 1, activity.tempEntries.size());
        } else {
            // The upper bound is exclusive: this takes entries index+1 to index+30.
            post = activity.tempEntries.subList(index + 1, index + 31);
        }
        dataSubset.addAll(post);

        // The window replaces the line at position 0 rather than being drawn beside it.
        activity.binding.tempLineChart.getLineData().removeDataSet(0);

        LineDataSet lineSet = new LineDataSet(dataSubset, "tname");
        lineSet.setDrawCircles(false);
        lineSet.setColor(Color.parseColor("#2B69FF"));
        lineSet.setLineWidth(activity.lineWidth);
        lineSet.setDrawValues(false);
        lineSet.setDrawFilled(true);
        lineSet.setFillColor(ContextCompat.getColor(activity.context, R.color.cgreen));

        activity.binding.tempLineChart.getLineData().addDataSet(lineSet);

        // An identity matrix drops any earlier zoom or scroll, so the narrowed window fills the
        // chart.
        activity.binding.tempLineChart.getViewPortHandler().refresh(new Matrix(), activity.binding.tempLineChart, true);

        // Both the data and the chart are told of the change before the highlight, so it is
        // matched against the new set at index 0.
        activity.binding.tempLineChart.getLineData().notifyDataChanged();
        activity.binding.tempLineChart.notifyDataSetChanged();
        activity.binding.tempLineChart.postInvalidate();
        activity.binding.tempLineChart.highlightValue(selectedValue, 0);
    }
}
