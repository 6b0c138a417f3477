/*
 * Empty abstract RecyclerView adapter base, typed by its view holder class.
 */
package app.base2;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder>extends RecyclerView.Adapter<VH> {

}
