/*
 * Binds a list of items into RecyclerView rows through view bindings: onBindViewHolder hands each
 * holder's position, binding and matching item to the subclass's bind method. setItems swaps in a
 * new list and redraws every row.
 */
package app.base2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E, V extends ViewBinding>extends RecyclerView.Adapter {
	
	public List<E> items = new ArrayList<>();

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		BindingHolder<V> holder = (BindingHolder<V>) viewHolder;
		bind(holder, holder.getAdapterPosition(), holder.binding, items.get(holder.getAdapterPosition()));
	}

	public void setItems(List<E> value) {
		items = value;
		int size = value.size();
		notifyDataSetChanged();
	}
	
	public abstract void bind(BindingHolder<V> holder, int position, V binding, E item);

}
