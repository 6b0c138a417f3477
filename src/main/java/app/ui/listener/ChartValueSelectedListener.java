/*
 * Redraws the humidity chart around a reading picked in the alarm list. The activity's humidity
 * controls are disabled first. Then up to 30 entries before the picked index, the picked entry and
 * up to 30 after it are copied from the activity's humEntries into a new list. That list becomes a
 * styled data set that replaces data set 0 of humLineChart. Finally the viewport is reset and the
 * picked x value is highlighted.
 */
package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.AlarmAdapter;
import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public final class ChartValueSelectedListener implements AlarmAdapter.OnItemSelectedListener {
    public final DeviceDetailsActivity activity;

    public ChartValueSelectedListener(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, View v, int index) {

        activity.disableHumControls();

        // The x value is read before the window is built because highlightValue later finds the
        // point by x, not by its position in the shorter set; index must lie inside humEntries or
        // get throws.
        float selectedX = activity.humEntries.get(index).getX();

        // Up to 30 entries before the selected one, the selected one, and up to 30 after it
        List<Entry> entries = new ArrayList<>();
        // With index 10, subList(0, 10) adds all 10 earlier entries; with index 100, subList(70,
        // 100) adds the 30 just before it.
        entries.addAll(index <= 30 ? activity.humEntries.subList(0, index) : activity.humEntries.subList(index - 30, index));
        entries.add(activity.humEntries.get(index));
        // Keeps at most 30 later entries. With index 100 and size 200, entries 101 to 130 are
        // used.
        entries.addAll(activity.humEntries.size() - index <= 30 ? activity.humEntries.subList(index + 1, activity.humEntries.size()) : activity.humEntries.subList(index + 1, index + 31));

        // The new set is appended after removal, and highlightValue below asks for data set 0,
        // which is this set when the chart held a single set.
        activity.binding.humLineChart.getLineData().removeDataSet(0);
        LineDataSet lineDataSet = new LineDataSet(entries, "tname");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setColor(Color.parseColor("#2B69FF"));
        lineDataSet.setLineWidth(activity.lineWidth);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(ContextCompat.getColor(activity.context, R.color.cgreen));
        activity.binding.humLineChart.getLineData().addDataSet(lineDataSet);

        // Refreshing with an identity Matrix drops any zoom or pan. The data and the chart are
        // then told about the change so bounds and axes are recomputed before the redraw.
        activity.binding.humLineChart.getViewPortHandler().refresh(new Matrix(), activity.binding.humLineChart, true);
        activity.binding.humLineChart.getLineData().notifyDataChanged();
        activity.binding.humLineChart.notifyDataSetChanged();
        activity.binding.humLineChart.postInvalidate();
        activity.binding.humLineChart.highlightValue(selectedX, 0);
    }
}
