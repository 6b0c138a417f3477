/*
 * Receives the outcome of a configuration delete on the main thread. On the success value it
 * removes that configuration from the ConfigureAdapter's items and refreshes the whole list.
 */
package app.ui.adapter;

import app.data.db.DeviceConfiguration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ConfigDeleteObserver implements Observer<Object> {

    public final ConfigureAdapter adapter;
    public final DeviceConfiguration config;

    public ConfigDeleteObserver(ConfigureAdapter adapter, DeviceConfiguration config) {
        this.adapter = adapter;
        this.config = config;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object s) {
        // Removal matches by equals, so the configuration captured at bind time must still match
        // an entry in items.
        adapter.items.remove(config);
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed delete leaves the row in place.
     */
    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }
}
