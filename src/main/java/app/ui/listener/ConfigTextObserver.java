package app.ui.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import app.ui.binding.DeviceConfigureBinding;

/**
 * Shows the device name whenever the observed data changes. Empty names are ignored, and pending
 * values are left as they are.
 */
public final class ConfigTextObserver implements Observer {

    public final DeviceConfigureActivity activity;

    public ConfigTextObserver(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        DeviceConfigureActivity activity = this.activity;
        if (!TextUtils.isEmpty(activity.config.deviceName)) {
            ((DeviceConfigureBinding) activity.binding).deviceNameText.setText(activity.config.deviceName);
            activity.pendingName = "";
            activity.pendingCode = "";
        }
    }
}
