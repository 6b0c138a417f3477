/*
 * Listener that the configure screen passes to UpdatePasswordDialog; it keeps only the
 * DeviceConfigureActivity it was created for.
 */
package app.ui.listener;

import app.ui.dialog.UpdatePasswordDialog;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class DeviceConfigCallback implements UpdatePasswordDialog.UpdatePasswordListener {

    public final DeviceConfigureActivity activity;

    public DeviceConfigCallback(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

}
