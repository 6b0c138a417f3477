package app.ui.listener;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import app.data.db.ConfigDao;
import app.data.db.ConfigWithTempHum;
import app.data.db.DeviceConfiguration;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runs on the io thread: stores a record read from a logger. A row of the same device with the same
 * configTime is the same recording and is updated in place (keeping its realtime-alarm state), else a
 * row is inserted. Then the temperature/humidity points are saved under the row's id.
 */
public final class ConfigMergeTask implements ObservableOnSubscribe<Object> {
    public final ScanDeviceActivity activity;
    public final String deviceId;
    public final DeviceConfiguration config;
    public final String tempHumHex;

    public ConfigMergeTask(ScanDeviceActivity activity, String deviceId, DeviceConfiguration config, String tempHumHex) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.config = config;
        this.tempHumHex = tempHumHex;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        ConfigDao dao = MyApp.database.deviceDao();
        ConfigWithTempHum old = dao.loadConfigWithTempHum(deviceId, config.configTime);
        Long id;
        if (old != null) {
            // The existing row's id is reused so update() overwrites that row, and the same id is
            // the one the points are saved under.
            id = config.id = old.config.id;
            // The stored realtimeAlarm is copied in so the update does not replace it with the
            // incoming record's value.
            config.realtimeAlarm = old.config.realtimeAlarm;
            dao.update(config);
        } else {
            id = dao.insertConfig(config);
        }
        // Points are saved only after the row exists, because they are keyed by its id.
        activity.saveRecordPoints(tempHumHex, id);
        emitter.onNext(id);
        emitter.onComplete();
    }
}
