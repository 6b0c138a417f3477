/*
 * Supplies the main screen's device list as a one-shot stream. It reads the owner's listType,
 * loads the matching configurations from the app database's device DAO, and emits them as one list
 * followed by completion.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.activity.MainActivity;

import app.data.db.DeviceConfiguration;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DeviceListLoader implements ObservableOnSubscribe {
    public final MainActivity owner;

    public DeviceListLoader(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ArrayList list = new ArrayList<>();
        List<DeviceConfiguration> configurations;
        // listType 1 selects loadAlarmingConfigs; every other value falls through to
        // loadRealtimeAlarms, both called with false.
        if (owner.listType == 1) {
            configurations = MyApp.database.deviceDao().loadAlarmingConfigs(false);
            // A null or empty result is skipped, so subscribers still get one list, just an empty
            // one.
            if (CommonUtils.isNotEmptyList(configurations)) {
                list.addAll(configurations);
            }
        } else {
            configurations = MyApp.database.deviceDao().loadRealtimeAlarms(false);
            if (CommonUtils.isNotEmptyList(configurations)) {
                list.addAll(configurations);
            }
        }
        // Exactly one item is emitted before onComplete.
        emitter.onNext(list);
        emitter.onComplete();
    }
}
