package app.ui.listener;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.activity.ConfigureListActivity;

import app.data.db.DeviceConfiguration;

import java.util.List;
import java.util.Objects;

/**
 * Loads the saved configurations of the activity's device type off the UI thread and emits them as
 * one list.
 */
public final class ConfigureListLoader implements d.a.d_2 {
    public final         ConfigureListActivity configureActivity;

    public ConfigureListLoader(ConfigureListActivity configureListActivity) {
        this.configureActivity = configureListActivity;
    }

    @Override // d.a.d_2
    public final void a(d.a.c_2 emitter) {
        ConfigureListActivity configureListActivity = this.configureActivity;
        Objects.requireNonNull(configureListActivity);
        List<DeviceConfiguration> configurations = MyApp.database.deviceDao().queryByType(configureListActivity.type);
        // Emits the whole list once and then completes, so an empty result still completes.
        d.a.l.e.a.d_2.a_2 resultEmitter = (d.a.l.e.a.d_2.a_2) emitter;
        resultEmitter.e(configurations);
        resultEmitter.c();
    }
}
