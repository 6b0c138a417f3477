package app.base2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E, V extends a.x.a_2>extends RecyclerView.Adapter {
	
	public List<E> items = new ArrayList<>();

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		BindingHolder<V> holder = (BindingHolder<V>) viewHolder;
		bind(holder, holder.e(), holder.binding, items.get(holder.e()));
	}

	public void setItems(List<E> value) {
		// Keeps the caller's list itself rather than a copy, so later changes to it show up in
		// getItemCount. A null list throws on size().
		items = value;
		int size = value.size();
		a_4.c(0, size);
	}
	
	public abstract void bind(BindingHolder<V> holder, int position, V binding, E item);

}
