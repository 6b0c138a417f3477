/*
 * Rx consumer run once a scan result is handled. It posts an EVENT_DEVICE_LIST_REFRESH event on
 * LiveDataBus, opens DeviceDetailsActivity for the stored device id and name, and then finishes
 * the scan screen. The value it receives is ignored.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import app.bus.LiveDataBus;
import io.reactivex.functions.Consumer;

public final class ScanResultCallback implements Consumer<Object> {
    public final ScanDeviceActivity activity;
    public final String deviceId;
    public final String deviceName;

    public ScanResultCallback(ScanDeviceActivity activity, String deviceId, String deviceName) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    @Override
    public final void accept(Object obj) {
        LiveDataBus.get().with("EVENT_DEVICE_LIST_REFRESH").postValue(new Object());
        DeviceDetailsActivity.start(activity.context, deviceId, deviceName);
        activity.finish();
    }
}
