package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity.ConfigTask;

/**
 * Closes the configuration popup when posted; does nothing if there is no popup.
 */
public final class DeviceConfigDismissPopup implements Runnable {

    public final ConfigTask task;

    public DeviceConfigDismissPopup(ConfigTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.activity.popup != null) {
            task.activity.popup.dismiss();
        }
    }
}
