package app.base2;

import androidx.recyclerview.widget.RecyclerView;

public class BindingHolder<V extends a.x.a_2> extends RecyclerView.ViewHolder {

	public final V binding;

	public BindingHolder(V binding) {
		// The item view is binding.a(); binding is kept so bind() can reach it.
		super(binding.a());
		this.binding = binding;
	}
	
}
