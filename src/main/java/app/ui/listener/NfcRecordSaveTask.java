package app.ui.listener;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

import app.data.db.ConfigWithTempHum;
import app.data.db.DeviceConfiguration;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Stores a record read from an NFC logger (io thread): the row of this device and start time is
 * updated when it exists, else inserted; then its readings are saved.
 */
public final class NfcRecordSaveTask implements ObservableOnSubscribe<Object> {
    public final ChooseDeviceTypeActivity activity;
    public final String deviceId;
    public final DeviceConfiguration config;
    public final String humData;

    public NfcRecordSaveTask(ChooseDeviceTypeActivity activity, String deviceId, DeviceConfiguration config, String humData) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.config = config;
        this.humData = humData;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ConfigWithTempHum old = MyApp.database.deviceDao().loadConfigWithTempHum(deviceId, config.configTime);
        if (old != null) {
            // Reusing the stored id makes the update overwrite that row. Every field comes from
            // the new record, realtimeAlarm included.
            config.id = old.config.id;
            MyApp.database.deviceDao().update(config);
        } else {
            // The id returned by insertConfig is the one the readings are saved under.
            config.id = MyApp.database.deviceDao().insertConfig(config);
        }
        // In both branches, readings are saved only once the row has an id.
        activity.saveRecords(humData, config.id);
        emitter.onNext(config.id);
        emitter.onComplete();
    }
}
