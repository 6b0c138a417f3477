/*
 * When subscribed, deletes one device configuration from the app database and emits a value on
 * success, which ConfigDeleteObserver takes as the signal to drop the row.
 */
package app.ui.adapter;

import app.data.db.DeviceConfiguration;

import com.fenlerix.aikewulianclient.MyApp;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ConfigDeleteAction implements ObservableOnSubscribe<Object> {

    public final DeviceConfiguration config;

    public ConfigDeleteAction(DeviceConfiguration config) {
        this.config = config;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        try {
            MyApp.database.deviceDao().deleteConfig(config);
            // The value's content is never read; only its arrival matters.
            emitter.onNext("success");
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
        emitter.onComplete();
    }
}
