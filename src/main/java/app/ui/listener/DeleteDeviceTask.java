package app.ui.listener;

import app.data.db.DeviceConfiguration;

import com.fenlerix.aikewulianclient.MyApp;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Deletes one device record (the delete menu on the main list): its readings, then the row itself.
 */
public final class DeleteDeviceTask implements ObservableOnSubscribe<Object> {
    public final Long id;
    public final DeviceConfiguration config;

    public DeleteDeviceTask(Long id, DeviceConfiguration config) {
        this.id = id;
        this.config = config;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        // Readings go first, so none are left keyed to a config row that no longer exists.
        MyApp.database.tempHumDataDao().deleteByConfigId(id);
        MyApp.database.deviceDao().deleteConfig(config);
        // The emitted true only signals that both deletes finished.
        emitter.onNext(true);
        emitter.onComplete();
    }
}
