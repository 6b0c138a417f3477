package app.ui.listener;

import android.text.TextUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity.ConfigCallback;

import app.ui.binding.DeviceConfigureBinding;

/**
 * Runs when configuration succeeds: shows success, shows the name, and dismisses the popup one
 * second later.
 */
public final class ConfigSuccessTask implements Runnable {

    public final ConfigCallback holder;

    public ConfigSuccessTask(ConfigCallback any) {
        holder = any;
    }

    @Override
    public final void run() {
        ConfigCallback any = holder;
        DeviceConfigureActivity activity = any.activity;
        if (activity.connectingPopup != null) {
            activity.connectingPopup.setHint(activity.getString(R.string.配置成功));
            activity.connectingPopup.showSuccess();
        }
        if (!TextUtils.isEmpty(activity.config.deviceName)) {
            ((DeviceConfigureBinding) activity.binding).deviceNameText.setText(activity.config.deviceName);
            // Pending values are cleared only once a non-empty device name has been shown.
            activity.pendingName = "";
            activity.pendingCode = "";
        }
        activity.runDelayed(new DismissDeviceConfigWindowTask(any), 1000L);
    }
}
