package com.wenchao.quickstart.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for com.wenchao.quickstart.widget.recyclerview.RecyclerViewWithContextMenu (not served): a
 * RecyclerView whose context menu (opened by a long press on a row) carries the adapter position of that row
 * as {@link PositionMenuInfo}.
 */
public class RecyclerViewWithContextMenu extends RecyclerView {

    private final PositionMenuInfo menuInfo = new PositionMenuInfo();

    public RecyclerViewWithContextMenu(Context context) {
        super(context);
    }

    public RecyclerViewWithContextMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        menuInfo.position = getChildAdapterPosition(originalView);
        return super.showContextMenuForChild(originalView);
    }

    @Override
    public boolean showContextMenuForChild(View originalView, float x, float y) {
        menuInfo.position = getChildAdapterPosition(originalView);
        return super.showContextMenuForChild(originalView, x, y);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return menuInfo;
    }

    public static class PositionMenuInfo implements ContextMenu.ContextMenuInfo {
        public int position = -1;
    }
}
