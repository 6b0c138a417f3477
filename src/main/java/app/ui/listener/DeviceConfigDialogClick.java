/*
 * Click handler on the device configure screen that builds and shows a new UpdatePasswordDialog on
 * each click, with a fresh DeviceConfigCallback for the same activity as its listener.
 */
package app.ui.listener;

import android.view.View;

import app.ui.dialog.UpdatePasswordDialog;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class DeviceConfigDialogClick implements View.OnClickListener {

    public final DeviceConfigureActivity activity;

    public DeviceConfigDialogClick(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new UpdatePasswordDialog(activity.context, new DeviceConfigCallback(activity)).show();
    }
}
