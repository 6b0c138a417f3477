/*
 * Runnable with the same body as DeviceConfigDismissPopup: it dismisses the connecting popup if
 * there is one. DeviceConfigFailureTask schedules it after showing its error.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity.ConfigCallback;

public final class DeviceConfigDismissPopupAlt implements Runnable {

    public final ConfigCallback task;

    public DeviceConfigDismissPopupAlt(ConfigCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.activity.connectingPopup != null) {
            task.activity.connectingPopup.dismiss();
        }
    }
}
