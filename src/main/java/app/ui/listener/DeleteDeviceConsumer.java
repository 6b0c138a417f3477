/*
 * Runs after a device delete succeeds: it closes the shared loading dialog, drops the row at the
 * stored index from the main screen's adapter, and tells the list which rows moved.
 */
package app.ui.listener;

import app.ui.adapter.DeviceAdapter;
import app.ui.dialog.LoadingDialog;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import io.reactivex.functions.Consumer;

public final class DeleteDeviceConsumer implements Consumer {
    public final MainActivity activity;
    public final int position;

    public DeleteDeviceConsumer(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void accept(Object o) {
        LoadingDialog.getInstance().dismiss();
        // The index was captured when the delete started, so it must still point at the same item.
        activity.deviceAdapter.items.remove(position);
        activity.deviceAdapter.notifyItemRemoved(position);
        DeviceAdapter adapter = activity.deviceAdapter;
        // Rows after the removed one shift up by one; for example, with 5 items and position 2, 4
        // remain, count is 2, and rows 2 and 3 are rebound.
        int count = adapter.items.size() - position;
        adapter.notifyItemRangeChanged(position, count);
    }
}
