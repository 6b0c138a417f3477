package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.MainActivity.NotifyHandler;

/**
 * Redraws the row of the logger that just raised an alarm (its alarm icon turns red) and scrolls to it.
 */
public final class AlarmingRowRefreshTask implements Runnable {
    public final NotifyHandler owner;
    public final int index;

    public AlarmingRowRefreshTask(NotifyHandler owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        // index must be a current adapter position. The cast requires the activity's binding to be
        // a HomeDrawerBinding.
        owner.activity.deviceAdapter.notifyItemChanged(index);
        ((app.ui.binding.HomeDrawerBinding) owner.activity.binding).recyclerView.scrollToPosition(index);
    }
}
