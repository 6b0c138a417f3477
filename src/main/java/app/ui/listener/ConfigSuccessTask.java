package app.ui.listener;

import android.text.TextUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity.ConfigCallback;

import app.ui.binding.DeviceConfigureBinding;

/**
 * Runs when configuration succeeds: shows success, puts a changed password into the form, and
 * dismisses the popup one second later.
 */
public final class ConfigSuccessTask implements Runnable {

    public final ConfigCallback holder;

    public ConfigSuccessTask(ConfigCallback callback) {
        holder = callback;
    }

    @Override
    public final void run() {
        DeviceConfigureActivity activity = holder.activity;
        if (activity.connectingPopup != null) {
            activity.connectingPopup.setHint(activity.getString(R.string.配置成功));
            activity.connectingPopup.showSuccess();
        }
        if (!TextUtils.isEmpty(activity.newPwd)) {
            ((DeviceConfigureBinding) activity.binding).etPwd.setText(activity.newPwd);
            // The device now has the new password: it becomes the current one in the form.
            activity.pwd = "";
            activity.newPwd = "";
        }
        activity.runDelayed(new DismissDeviceConfigWindowTask(holder), 1000L);
    }
}
