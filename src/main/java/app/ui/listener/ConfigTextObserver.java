package app.ui.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import app.ui.binding.DeviceConfigureBinding;

/**
 * After a successful BLE configure, puts a changed password into the form as the current one.
 */
public final class ConfigTextObserver implements Observer {

    public final DeviceConfigureActivity activity;

    public ConfigTextObserver(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        if (!TextUtils.isEmpty(activity.newPwd)) {
            ((DeviceConfigureBinding) activity.binding).etPwd.setText(activity.newPwd);
            activity.pwd = "";
            activity.newPwd = "";
        }
    }
}
