/*
 * Shows label and content pairs in a list whose rows alternate backgrounds: even positions use the
 * shape_item drawable and odd positions plain white.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseListAdapter;
import app.base2.BindingHolder;
import app.ui.binding.ContentTextBinding;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.bean.Label;

public class LabelAdapter extends BaseListAdapter<Label, ContentTextBinding> {

    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept because bind needs a context to resolve the white color; RecyclerView creates a
        // holder before binding it, so this is set by then.
        context = parent.getContext();
        return new BindingHolder<>(ContentTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false ));
    }

    @Override
    public void bind(BindingHolder<ContentTextBinding> holder, int position, ContentTextBinding binding, Label item) {
        binding.textTwo.setText(item.label);
        binding.textOne.setText(item.content);
        // Both branches set a background so a recycled row never keeps the other parity's look;
        // for example, position 4 gets shape_item and position 5 white.
        if (position % 2 == 0) {//偶数
            binding.getRoot().setBackgroundResource(R.drawable.shape_item);
        } else {
            binding.getRoot().setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }
}
