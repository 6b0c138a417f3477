/*
 * Renders the popup that MPAndroidChart shows over a highlighted entry. It turns the entry's x
 * value into a timestamp and its y value into a reading rounded to one decimal, followed by the
 * unit.
 */
package ui.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import app.common.MathUtils;
import app.util.CommonUtils;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import com.fenlerix.aikewulianclient.R;

@SuppressLint("ViewConstructor")
public class ChartMarkerView extends MarkerView {

    public final TextView timeView;
    public final TextView contentView;
    public final long baseTime;
    public final int hourScale;
    public final String unit;

    public ChartMarkerView(Context context, int layoutResource, long baseTime, int scale, String unit) {
        super(context, layoutResource);
        this.baseTime = baseTime;
        this.hourScale = scale;
        this.unit = unit;
        timeView = findViewById(R.id.tvTime);
        contentView = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x counts steps of hourScale minutes from baseTime, converted to milliseconds. For
        // example, hourScale 5 and x 3 give baseTime plus 15 minutes, which is 900000 ms.
        long time = baseTime + (long) (hourScale * e.getX() * 60 * 1000f);
        timeView.setText(CommonUtils.formatTime(time, "yyyy-MM-dd HH:mm"));
        contentView.setText(MathUtils.round(e.getY(), 1) + unit);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally on the point and draws it 600 pixels above it.
        return new MPPointF(-(getWidth() / 2), -600);
    }

}
