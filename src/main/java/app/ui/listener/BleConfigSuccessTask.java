/*
 * Completes a successful BLE configuration: shows the 配置成功 hint as a success in the loading popup
 * when that popup exists, posts an event_ble_config_success event on LiveDataBus, and disconnects
 * from the configured device.
 */
package app.ui.listener;

import app.bus.LiveDataBus;
import ble.library.android.core.manager.model.ScanResult;
import com.fenlerix.aikewulianclient.R;

public final class BleConfigSuccessTask implements Runnable {
    public final NotifyCallback host;
    public final ScanResult config;

    public BleConfigSuccessTask(NotifyCallback host, ScanResult config) {
        this.host = host;
        this.config = config;
    }

    @Override
    public final void run() {
        if (host.holder.activity.loadingPopup != null) {
            host.holder.activity.loadingPopup.setHint(host.holder.activity.getString(R.string.配置成功));
            host.holder.activity.loadingPopup.showSuccess();
        }
        LiveDataBus.get().with("event_ble_config_success").postValue(new Object());
        // The 2000 ms delay keeps the success state on screen before DismissPopupAndFinishTask
        // runs; it is queued before the disconnect call.
        host.holder.activity.runDelayed(new DismissPopupAndFinishTask(host), 2000);
        host.holder.activity.bleManager.controller.disconnect(config);
    }
}
