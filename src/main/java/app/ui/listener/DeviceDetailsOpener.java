package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import app.bus.LiveDataBus;

import io.reactivex.functions.Consumer;

/**
 * Runs after an NFC record is stored: refreshes the device list, opens the record's details and
 * closes the choose-type screen.
 */
public final class DeviceDetailsOpener implements Consumer<Object> {
    public final ChooseDeviceTypeActivity activity;
    public final String deviceId;
    public final String configTime;

    public DeviceDetailsOpener(ChooseDeviceTypeActivity activity, String deviceId, String configTime) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.configTime = configTime;
    }

    @Override
    public final void accept(Object obj) {
        // postValue may be called from any thread. The new Object carries nothing; only the event
        // matters.
        LiveDataBus.get().with("EVENT_DEVICE_LIST_REFRESH").postValue(new Object());
        DeviceDetailsActivity.start(activity.context, deviceId, configTime);
        // finish() comes after start(), so Back from details does not return to the choose-type
        // screen.
        activity.finish();
    }
}
