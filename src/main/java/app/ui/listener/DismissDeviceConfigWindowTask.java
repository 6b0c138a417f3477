/*
 * Closes DeviceConfigureActivity's connecting popup, reached through that activity's
 * ConfigCallback. It does nothing when the popup is null, so it can safely run after a delay.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class DismissDeviceConfigWindowTask implements Runnable {
    public final DeviceConfigureActivity.ConfigCallback host;

    public DismissDeviceConfigWindowTask(DeviceConfigureActivity.ConfigCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.activity.connectingPopup != null)
            host.activity.connectingPopup.dismiss();
    }
}
