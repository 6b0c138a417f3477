/*
 * Handles the delete button of a configuration row by running ConfigDeleteAction and handing its
 * result to ConfigDeleteObserver.
 */
package app.ui.adapter;

import android.view.View;

import app.data.db.DeviceConfiguration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ConfigDeleteClickListener implements View.OnClickListener {

    public final ConfigureAdapter adapter;
    public final DeviceConfiguration config;

    public ConfigDeleteClickListener(ConfigureAdapter adapter, DeviceConfiguration config) {
        this.adapter = adapter;
        this.config = config;
    }

    /**
     * The database delete runs on the IO scheduler. The observer runs on the main thread because
     * it changes the adapter's list and notifies the RecyclerView.
     */
    @Override
    public final void onClick(View view) {
        //删除对应的方案
        Observable.create(new ConfigDeleteAction(config))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfigDeleteObserver(adapter,config));
    }

}
