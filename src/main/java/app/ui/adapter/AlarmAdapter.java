/*
 * Shows a list of alarm entries, each with its content text and a time computed from a fixed start
 * time plus a step in minutes per index. Only one row is selected at a time. The selected flag
 * lives on each item, and selectedPosition holds the index of the row that has it.
 * AlarmItemClickListener and clearSelection both update these together.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseListAdapter;
import app.base2.BindingHolder;
import app.ui.binding.TwoContentBinding;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.bean.AlarmItem;

public class AlarmAdapter extends BaseListAdapter<AlarmItem, TwoContentBinding> {

    /**
     * Receives the adapter position, the clicked view and the item's own index, after the
     * selection has moved to that row.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, View root, int index);
    }

    /**
     * Optional; while null, clicks still move the selection but no one is told.
     */
    public OnItemSelectedListener listener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder<>(TwoContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void bind(BindingHolder<TwoContentBinding> holder, int position, TwoContentBinding binding, AlarmItem item) {

        //每个序号相隔 interval 分钟
        long time = startTime + (60 * 1000L * item.index * interval);
        // The step is item.index × interval minutes in milliseconds: with interval 5 and index 3
        // that is 60000 × 3 × 5 = 900000 ms, so the shown time is 15 minutes after startTime.
        binding.textTwo.setText(CommonUtils.formatTime(time, "yyyy-MM-dd HH:mm"));
        binding.textOne.setText(item.content);

        // Resource 0 removes the gray background, so a recycled view does not keep the previous
        // row's look.
        if(item.isSelected){
            binding.content.setBackgroundResource(R.drawable.bg_gray_corner);
        }else{
            binding.content.setBackgroundResource(0);
        }

        //点击了事件
        binding.content.setOnClickListener(new AlarmItemClickListener(this, item,  position));

    }

    /**
     * Either -1 or a valid index into items, since clearSelection and the click listener index
     * items with it.
     */
    public int selectedPosition = -1;//之前没有被选择过的

    /**
     * Does nothing when no row is selected.
     */
    public void clearSelection(){
        if(selectedPosition != -1){
            items.get(selectedPosition).isSelected = false;
            notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
    }

    public final int interval;
    public final long startTime;
    /**
     * startTimeMills is the time in milliseconds for index 0, and interval is the number of
     * minutes between consecutive indexes.
     */
    public AlarmAdapter(long startTimeMills, int interval) {
        this.startTime = startTimeMills;
        this.interval = interval;
    }
}
