/*
 * Runnable for a failed device configuration. It stops NFC foreground dispatch to the activity,
 * shows the 配置失败 string in the connecting popup if one exists, and then schedules that popup's
 * dismissal.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity.ConfigCallback;

public final class DeviceConfigFailureTask implements Runnable {

    public final ConfigCallback task;

    public DeviceConfigFailureTask(ConfigCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.nfcAdapter.disableForegroundDispatch(task.activity);
        if (task.activity.connectingPopup != null) {
            task.activity.connectingPopup.showError(task.activity.getString(R.string.配置失败));
        }
        // Dismissal is deferred by 1000L through runDelayed so the error text stays visible before
        // DeviceConfigDismissPopupAlt closes the popup.
        task.activity.runDelayed(new DeviceConfigDismissPopupAlt(task), 1000L);
    }

}
