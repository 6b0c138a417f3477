package app.ui.listener;

import android.text.TextUtils;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import app.data.db.ConfigDao;
import app.data.db.DeviceConfiguration;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runs on the io thread: stores a record read from a logger. A row of the same device with the same
 * configTime is the same recording and is updated in place; older recordings of the device become
 * expired. Then the temperature/humidity points are saved under the row's id.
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
        Long id = null;
        for (DeviceConfiguration old : dao.loadConfigsByDeviceId(deviceId)) {
            if (old.configType != 1) continue;
            if (TextUtils.equals(old.configTime, config.configTime)) {
                id = old.id;
                config.realtimeAlarm = old.realtimeAlarm;
            } else if (!old.expired) {
                old.expired = true;
                dao.update(old);
            }
        }
        if (id != null) {
            config.id = id;
            dao.update(config);
        } else {
            id = dao.insertConfig(config);
        }
        activity.saveRecordPoints(tempHumHex, id);
        emitter.onNext(id);
        emitter.onComplete();
    }
}
