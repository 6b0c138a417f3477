/*
 * On subscription, reads one joined record from the app database; the device id and configuration
 * time used as the lookup key are fixed at construction.
 */
package app.ui.listener;

import android.util.Log;

import com.fenlerix.aikewulianclient.MyApp;

import app.data.db.ConfigWithTempHum;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Looks up one device with its temperature and humidity data by id and configuration time.
 */
public final class DeviceBeanLoader implements ObservableOnSubscribe<ConfigWithTempHum> {
    public final       String deviceId;
    public final       String configTime;

    public DeviceBeanLoader(String deviceId, String configTime) {
        this.deviceId = deviceId;
        this.configTime = configTime;
    }

    @Override
    public final void subscribe(ObservableEmitter<ConfigWithTempHum> emitter) {
        ConfigWithTempHum bean = MyApp.database.deviceDao().loadConfigWithTempHum(deviceId, configTime);
        Log.e("TAG", "initView: ====bean===111====" + bean);
        // A missing row is signalled as a bare Throwable with no message. RxJava's emitter ignores
        // onComplete once onError has been called, so subscribers see either one item followed by
        // completion or the error alone.
        if (bean == null) {
            emitter.onError(new Throwable());
        } else {
            emitter.onNext(bean);
        }
        emitter.onComplete();
    }
}
