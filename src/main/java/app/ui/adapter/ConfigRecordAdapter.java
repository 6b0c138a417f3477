/*
 * Provides a fixed list of five rows, each inflated from RootOnlyBinding with nothing bound to it.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseRecyclerAdapter;
import app.ui.binding.RootOnlyBinding;

public class ConfigRecordAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The field is replaced on every inflate, so it refers to the most recently created row
        // only.
        binding = RootOnlyBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new RecyclerView.ViewHolder(binding.getRoot()) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data.
        return 5;
    }

    public RootOnlyBinding binding;
}
