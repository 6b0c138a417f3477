package app.base2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class BindingHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {

	public final V binding;

	public BindingHolder(V binding) {
		// The item view is binding.getRoot(); binding is kept so bind() can reach it.
		super(binding.getRoot());
		this.binding = binding;
	}
	
}
