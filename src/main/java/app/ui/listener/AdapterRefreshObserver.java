/*
 * Redraws the main screen's device list whenever the observed value changes; the value passed in
 * is ignored, so the adapter must already hold the updated items.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.aikewulianclient.activity.MainActivity;

public final class AdapterRefreshObserver implements Observer {
    public final MainActivity owner;

    public AdapterRefreshObserver(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        RecyclerView.Adapter adapter = owner.deviceAdapter;
        // The adapter is null until the main screen sets it, and changes arriving before then are
        // dropped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
