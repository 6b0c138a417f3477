/*
 * Keeps a details activity and an export dialog for the export callback interface; the class body
 * declares only these two references and their constructor.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import app.ui.dialog.ExportDialog;

public final class DeviceDetailsCallback implements ExportDialog.ExportCallback {
    public final DeviceDetailsActivity activity;
    public final ExportDialog wrapper;

    public DeviceDetailsCallback(DeviceDetailsActivity activity, ExportDialog wrapper) {

        this.activity = activity;
        this.wrapper = wrapper;
    }
}
