/*
 * Starts the storage permission request on the device details screen when the export control is
 * tapped.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final DeviceDetailsActivity activity;

    public StoragePermissionClickListener(DeviceDetailsActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        // Both read and write storage are asked for in one request, and its result goes to
        // PermissionResultConsumer, which expects a single Boolean.
        activity.rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new PermissionResultConsumer(activity));
    }
}
