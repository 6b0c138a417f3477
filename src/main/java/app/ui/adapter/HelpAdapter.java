/*
 * Lists help topics by title. Every row is clickable as a whole and reports the tapped position
 * through a listener object built on each bind. HelpListener declares the single callback that
 * takes the chosen HelpBean.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base2.BaseListAdapter;
import app.base2.BindingHolder;
import app.ui.binding.HelpItemBinding;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.bean.HelpBean;

public class HelpAdapter extends BaseListAdapter<HelpBean, HelpItemBinding> {

    public HelpListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help, parent, false);
        // The clickable layout is the inflated root itself, so the binding's rootView and
        // layoutClick are one view and a tap anywhere on the row triggers the listener.
        LinearLayout layoutClick = (LinearLayout) view;
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        if (tvTitle == null) {
            String resourceName = view.getResources().getResourceName(R.id.tvTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        HelpItemBinding binding = new HelpItemBinding((LinearLayout) view, layoutClick, tvTitle);
        return new BindingHolder<>(binding);
    }

    @Override
    public void bind(BindingHolder<HelpItemBinding> vh, int pos, HelpItemBinding binding, HelpBean data) {
        binding.tvTitle.setText(data.title);
        // A new listener per bind captures the current position, so a recycled row never reports
        // its earlier position.
        binding.layoutClick.setOnClickListener(new HelpItemClickListener(this, pos));
    }

    public interface HelpListener {
        void onHelpClick(HelpBean helpInfo);
    }
}
