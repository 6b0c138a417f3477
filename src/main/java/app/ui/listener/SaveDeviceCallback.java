package app.ui.listener;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import app.util.HexCodec;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SaveDeviceCallback implements ObservableOnSubscribe<Object> {
    public final DeviceConfigureActivity activity;
    public final String deviceCode;

    public SaveDeviceCallback(DeviceConfigureActivity activity, String deviceCode) {
        this.activity = activity;
        this.deviceCode = deviceCode;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        DeviceConfigureActivity activity1 = activity;
        String code = deviceCode;
        // The code is set first, so the delete removes any earlier copy of this device before the
        // save.
        activity1.configuration.name = code;
        MyApp.database.deviceDao().deleteByNameAndType(activity1.configuration.name, activity1.type);
        activity1.configuration.createDate = HexCodec.currentTime("yyyy-MM-dd HH:mm:ss");
        activity1.configuration.deviceType = activity1.type;
        MyApp.database.deviceDao().insertConfig(activity1.configuration);
        ObservableEmitter<Object> f = emitter;
        // Emits one success value, then completes.
        f.onNext("success");
        f.onComplete();
    }
}
