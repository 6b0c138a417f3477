/*
 * On subscription, queries the app database for the device configurations matching the activity's
 * type, emits them as one list and completes. The query runs on whatever thread the subscription
 * runs on.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.activity.ConfigureListActivity;

import app.data.db.DeviceConfiguration;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.Objects;

public final class ConfigureListLoader implements ObservableOnSubscribe<List<DeviceConfiguration>> {
    public final         ConfigureListActivity configureActivity;

    public ConfigureListLoader(ConfigureListActivity configureListActivity) {
        this.configureActivity = configureListActivity;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<DeviceConfiguration>> emitter) {
        Objects.requireNonNull(configureActivity);
        // The type is read when subscribed, not when constructed, so a later change to the
        // activity's type is picked up.
        List<DeviceConfiguration> configurations = MyApp.database.deviceDao().loadConfigsByType(configureActivity.type);
        emitter.onNext(configurations);
        emitter.onComplete();
    }
}
