/*
 * Opens HelpDetailsActivity for a clicked help entry, passing its title and content as the "title"
 * and "content" extras.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.HelpCenterActivity.HelpCenterListener;
import com.fenlerix.aikewulianclient.activity.HelpDetailsActivity;
import com.fenlerix.aikewulianclient.bean.HelpBean;

public final class HelpItemClickListener implements View.OnClickListener {
    public final HelpAdapter adapter;
    public final int position;

    public HelpItemClickListener(HelpAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Ignored until the adapter has a listener, which must be a HelpCenterListener; the entry
        // is read from that listener's activity adapter at the position captured at bind time.
        if (adapter.listener != null) {
            HelpCenterListener listener = (HelpCenterListener) adapter.listener;
            HelpBean bean = listener.activity.adapter.items.get(position);
            listener.activity.startActivity(new Intent(listener.activity.context, HelpDetailsActivity.class).putExtra("title", bean.title)
                    .putExtra("content", bean.content));
        }
    }
}
