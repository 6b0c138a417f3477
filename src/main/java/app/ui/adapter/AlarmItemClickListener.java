/*
 * Moves the single selection of an AlarmAdapter to the clicked row. The previously selected item
 * is cleared and redrawn, and the clicked item is marked and redrawn. Then selectedPosition is
 * updated and the adapter's listener is notified.
 */
package app.ui.adapter;

import android.view.View;

import com.fenlerix.aikewulianclient.bean.AlarmItem;

public final class AlarmItemClickListener implements View.OnClickListener {

    public final AlarmAdapter adapter;
    public final AlarmItem item;
    public final int position;

    public AlarmItemClickListener(AlarmAdapter adapter, AlarmItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Clicking a row that is already selected does nothing, so the listener fires only when
        // the selection changes.
        if (!item.isSelected) {
            //之前选中了的
            if(adapter.selectedPosition != -1){
                adapter.items.get(adapter.selectedPosition).isSelected = false;
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            item.isSelected = true;
            adapter.notifyItemRangeChanged(position, 1);
            adapter.selectedPosition = position;
            if (adapter.listener != null) {
                adapter.listener.onItemSelected(position,view,item.index);
            }
        }
    }

}
