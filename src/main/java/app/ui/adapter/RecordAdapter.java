/*
 * Shows recorded temperature and humidity readings, one row per TempHum, with its time,
 * temperature and humidity. onCreateViewHolder inflates the row, stops with an exception naming
 * the first missing text view and keeps the parent's context. bind then formats the three values
 * through CommonUtils.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseListAdapter;
import app.base2.BindingHolder;
import app.ui.binding.RecordItemBinding;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.bean.TempHum;

public class RecordAdapter extends BaseListAdapter<TempHum, RecordItemBinding> {
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for bind, which passes it to formatTemp; bind therefore relies on a row having been
        // created first.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_start_record, parent, false);
        // Holds the id of the first view that could not be found.
        int missingId = R.id.tvHum;
        // Lookups run in the order tvHum, tvTemp, tvTime, and missingId is advanced before each
        // one; if tvTemp is missing, the exception names tvTemp even when tvTime is also absent.
        TextView tvHum = view.findViewById(R.id.tvHum);
        if (tvHum != null) {
            missingId = R.id.tvTemp;
            TextView tvTemp = view.findViewById(R.id.tvTemp);
            if (tvTemp != null) {
                missingId = R.id.tvTime;
                TextView tvTime = view.findViewById(R.id.tvTime);
                if (tvTime != null) {
                    RecordItemBinding binding = new RecordItemBinding((RelativeLayout) view, tvHum, tvTemp, tvTime);
                    return new BindingHolder<>(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bind(BindingHolder<RecordItemBinding> vh,
                       int pos,
                       RecordItemBinding binding,
                       TempHum item) {
        // formatTime receives the pattern yyyy-MM-dd HH:mm, which runs from year down to minutes
        // with no seconds.
        binding.tvTime.setText(CommonUtils.formatTime(item.time, "yyyy-MM-dd HH:mm"));
        binding.tvTemp.setText(CommonUtils.formatTemp(context, item.temp));
        // Humidity is printed in its default string form plus a percent sign, so 48.5 shows as
        // 48.5%.
        binding.tvHum.setText(String.format("%s%%", item.hum));

    }
}
