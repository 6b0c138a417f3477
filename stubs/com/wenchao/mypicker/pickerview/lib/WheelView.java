package com.wenchao.mypicker.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

import picker.wheel.OnWheelChangedListener;
import picker.wheel.OnWheelScrollListener;
import picker.wheel.WheelAdapter;

/**
 * Stand-in for the wenchao "mypicker" WheelView (not served): a small working wheel. It shows the
 * current item (and its neighbours) of a {@link WheelAdapter} with the label; a vertical drag moves
 * one item per step and tells the changing listeners, as the real wheel does.
 */
public class WheelView extends View {

    public WheelAdapter adapter;
    public String label;
    public int currentItem;
    public int textSize;
    public final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    public final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Clamps to the adapter's items and tells the changing listeners when the item changes. */
    public void setCurrentItem(int index) {
        if (adapter != null && adapter.getItemsCount() > 0) {
            index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        }
        int old = currentItem;
        currentItem = index;
        if (old != index) {
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float step = Math.max(1, getHeight() / 5f);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((lastY - event.getY()) / step);
                if (steps != 0) {
                    lastY = event.getY();
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (getResources().getDisplayMetrics().density * 150);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        float size = textSize > 0 ? textSize : 16 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        float cy = getHeight() / 2f;
        for (int d = -2; d <= 2; d++) {
            String item = adapter.getItem(currentItem + d);
            if (item == null) continue;
            paint.setAlpha(d == 0 ? 255 : 110);
            String text = d == 0 && label != null ? item + label : item;
            canvas.drawText(text, getWidth() / 2f, cy + d * size * 1.8f + size / 3, paint);
        }
    }
}
