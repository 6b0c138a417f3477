/*
 * Shows the configure-failure text on the connecting popup, if one exists. It then schedules
 * DeviceConfigDismissPopup with the same callback through runDelayed.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity.ConfigCallback;

public final class ConfigFailureTask implements Runnable {

    public final ConfigCallback holder;

    public ConfigFailureTask(ConfigCallback callback) {
        holder = callback;
    }

    @Override
    public final void run() {
        DeviceConfigureActivity activity = holder.activity;
        if (activity.connectingPopup != null) activity.connectingPopup.showError(activity.getString(R.string.配置失败));
        // The 2000 ms delay keeps the error visible before the popup is dismissed.
        activity.runDelayed(new DeviceConfigDismissPopup(holder), 2000L);
    }
}
