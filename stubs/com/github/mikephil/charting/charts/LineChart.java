/* Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served): a plain renderer that keeps
 * what the app sets and draws simple lines; only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each data set as a polyline in the box of the left axis range, through the viewport matrix (x zoom and pan),
 * with the limit lines of the left axis, x labels from the formatter and the marker at the highlighted entry.
 */
public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private IMarker marker;
    private Highlight[] highlighted;
    private String noDataText = "No chart data available.";
    private float extraTopOffset;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getLineData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The description is stored but never drawn in this stub, unlike MPAndroidChart, which draws
     * its text on the chart.
     */
    public void setDescription(Description desc) {
        description = desc;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /**
     * The flag is only stored: this stub handles no touch input, while MPAndroidChart lets the
     * user drag the chart when it is on.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    /** Highlights the entry of the given data set whose x is nearest to x, and fills the marker with it. */
    public void highlightValue(float x, int dataSetIndex) {
        ILineDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        Entry nearest = null;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) nearest = e;
        }
        if (nearest == null) {
            highlighted = null;
        } else {
            Highlight h = new Highlight(nearest.getX(), nearest.getY(), dataSetIndex);
            highlighted = new Highlight[]{h};
            // This stub fills the marker at highlight time; MPAndroidChart refills it while
            // drawing markers and also notifies a selection listener.
            if (marker != null) marker.refreshContent(nearest, h);
        }
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        if (data == null || data.getDataSetCount() == 0) {
            paint.setColor(Color.GRAY);
            canvas.drawText(noDataText, 10 * density, getHeight() / 2f, paint);
            return;
        }
        float left = 36 * density, right = getWidth() - 8 * density;
        float top = 8 * density + extraTopOffset, bottom = getHeight() - 20 * density;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) return;
        // The left axis bounds apply only when both give max above min; MPAndroidChart honours a
        // lone minimum or maximum and otherwise fits the data.
        if (axisLeft.getAxisMaximum() > axisLeft.getAxisMinimum()) {
            yMin = axisLeft.getAxisMinimum();
            yMax = axisLeft.getAxisMaximum();
        }
        float xRange = xMax > xMin ? xMax - xMin : 1, yRange = yMax > yMin ? yMax - yMin : 1;
        float scaleX = Math.max(1f, viewPortHandler.getScaleX()), transX = viewPortHandler.getTransX();
        float w = right - left, h = bottom - top;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(1);
        canvas.drawRect(left, top, right, bottom, paint);
        for (LimitLine l : axisLeft.getLimitLines()) {
            float y = bottom - (l.getLimit() - yMin) / yRange * h;
            paint.setColor(l.getLineColor());
            paint.setStrokeWidth(Math.max(1, l.getLineWidth()));
            canvas.drawLine(left, y, right, y, paint);
        }
        int save = canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - xMin) / xRange * w * scaleX + transX;
                float py = bottom - (e.getY() - yMin) / yRange * h;
                if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(Math.max(1, set.getLineWidth()));
            canvas.drawPath(path, paint);
        }
        canvas.restoreToCount(save);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        int labels = Math.max(2, xAxis.getLabelCount());
        for (int i = 0; i < labels && xAxis.getValueFormatter() != null; i++) {
            float v = xMin + (xRange / scaleX) * i / (labels - 1) - transX / w * xRange / scaleX;
            float px = left + w * i / (labels - 1);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), Math.min(px, right - 40 * density), getHeight() - 4 * density, paint);
        }
        // Only the two y extremes are drawn, as raw numbers; the right axis, grid lines, legend
        // and limit-line labels are not drawn, unlike MPAndroidChart.
        canvas.drawText(String.valueOf(yMax), 2, top + 10 * density, paint);
        canvas.drawText(String.valueOf(yMin), 2, bottom, paint);
        if (marker != null && highlighted != null) {
            Highlight hl = highlighted[0];
            float px = left + (hl.getX() - xMin) / xRange * w * scaleX + transX;
            float py = bottom - (hl.getY() - yMin) / yRange * h;
            marker.draw(canvas, px, py);
        }
    }
}
