package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.AlarmAdapter;
import app.ui.binding.DeviceDetailsBinding;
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

        DeviceDetailsActivity activity1 = activity;
        activity1.disableHumControls();

        // The chart is centered on this entry's x value at the end.
        float selectedX = activity1.humEntries.get(index).getX();

        // Up to 30 entries before the selected one, the selected one, and up to 30 after it
        List<Entry> arrayList = new ArrayList<>();
        // Keeps at most 30 earlier entries; near the start, it keeps every earlier entry.
        arrayList.addAll(index <= 30 ? activity1.humEntries.subList(0, index) : activity1.humEntries.subList(index - 30, index));
        arrayList.add(activity1.humEntries.get(index));
        // Keeps at most 30 later entries. With index 100 and size 200, entries 101 to 130 are
        // used.
        arrayList.addAll(activity1.humEntries.size() - index <= 30 ? activity1.humEntries.subList(index + 1, activity1.humEntries.size()) : activity1.humEntries.subList(index + 1, index + 31));

        ((DeviceDetailsBinding) activity1.binding).humLineChart.getLineData().removeDataSet(0);
        LineDataSet lineDataSet = new LineDataSet(arrayList, "tname");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setColor(Color.parseColor("#2B69FF"));
        lineDataSet.setLineWidth(activity1.lineWidth);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(ContextCompat.getColor(activity1.context, R.color.cgreen));
        ((DeviceDetailsBinding) activity1.binding).humLineChart.getLineData().addDataSet(lineDataSet);

        ((DeviceDetailsBinding) activity1.binding).humLineChart.getViewPortHandler().refresh(new Matrix(), ((DeviceDetailsBinding) activity1.binding).humLineChart, true);
        ((DeviceDetailsBinding) activity1.binding).humLineChart.getLineData().notifyDataChanged();
        ((DeviceDetailsBinding) activity1.binding).humLineChart.notifyDataSetChanged();
        ((DeviceDetailsBinding) activity1.binding).humLineChart.postInvalidate();
        ((DeviceDetailsBinding) activity1.binding).humLineChart.highlightValue(selectedX, 0);
    }
}
