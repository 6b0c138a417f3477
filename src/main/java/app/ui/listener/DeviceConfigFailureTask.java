package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity.ConfigTask;

/**
 * Handles a failed configuration: stops NFC dispatch, shows an error, then closes the popup.
 */
public final class DeviceConfigFailureTask implements Runnable {

    public final ConfigTask task;

    public DeviceConfigFailureTask(ConfigTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Disable foreground dispatch first so no more NFC tags reach this screen.
        task.activity.nfcAdapter.disableForegroundDispatch(task.activity);
        if (task.activity.popup != null) {
            task.activity.popup.showError(task.activity.getString(R.string.配置失败));
        }
        // The one second delay leaves the error readable before the popup closes.
        task.activity.postDelayed(new DeviceConfigDismissPopupAlt(task), 1000L);
    }

}
