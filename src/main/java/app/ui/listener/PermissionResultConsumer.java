/*
 * Receives the outcome of the storage permission request from the device details screen and either
 * opens the export dialog or shows a toast.
 */
package app.ui.listener;

import app.ui.dialog.ExportDialog;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import io.reactivex.functions.Consumer;

public final class PermissionResultConsumer implements Consumer {
    public final DeviceDetailsActivity activity;

    public PermissionResultConsumer(DeviceDetailsActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void accept(Object o) {
        // The value is expected to be a Boolean, as emitted by the rxPermissions request in
        // StoragePermissionClickListener.
        Boolean granted = (Boolean) o;
        if (granted) {
            ExportDialog dialog = new ExportDialog(activity.context);
            // The listener is attached before show, so the dialog's callback is ready when the
            // user acts.
            dialog.listener = new DeviceDetailsCallback(activity, dialog);
            dialog.show();
        } else {
            CommonUtils.showShortToast(activity.context, activity.getString(R.string.您拒绝了相关权限));
        }
    }
}
