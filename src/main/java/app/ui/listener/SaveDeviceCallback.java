/*
 * Saves the configure activity's current configuration to the local database under the given name,
 * then emits "success" and completes. The steps run in order: the stored row with the same name
 * and type is deleted, then the creation time and device type are stamped, then the configuration
 * is inserted.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import app.util.HexCodec;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SaveDeviceCallback implements ObservableOnSubscribe<Object> {
    public final DeviceConfigureActivity activity;
    public final String configName;

    public SaveDeviceCallback(DeviceConfigureActivity activity, String configName) {
        this.activity = activity;
        this.configName = configName;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        // The configName is set first, so the delete removes any earlier copy of this device before the
        // save.
        activity.configuration.name = configName;
        MyApp.database.deviceDao().deleteByNameAndType(activity.configuration.name, activity.type);
        // The timestamp is taken at save time, so a resave under the same name gets a new date.
        activity.configuration.createDate = HexCodec.currentTime("yyyy-MM-dd HH:mm:ss");
        activity.configuration.deviceType = activity.type;
        MyApp.database.deviceDao().insertConfig(activity.configuration);
        // Emitted only after insertConfig returns; an exception from either DAO call leaves
        // subscribe before any item is emitted.
        emitter.onNext("success");
        emitter.onComplete();
    }
}
