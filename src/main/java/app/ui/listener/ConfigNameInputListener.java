package app.ui.listener;

import app.ui.dialog.InputPasswordDialog;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Called with the entered configuration name: saves the configuration off the main thread and handles success back
 * on the main thread.
 */
public final class ConfigNameInputListener implements InputPasswordDialog.OnInputListener {
    public final DeviceConfigureActivity activity;
    public final InputPasswordDialog helper;

    public ConfigNameInputListener(DeviceConfigureActivity activity, InputPasswordDialog helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public final void onInput(android.view.View view, String v) {
        // The entered text v is passed to the save task as the configuration name.
        SaveDeviceCallback task = new SaveDeviceCallback(activity, v);
        // The save runs on the io thread and the success handler on the main thread. Only onNext
        // is handled, so a save error goes to RxJavaPlugins' error handler.
        Observable.create(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveSuccessHandler(activity, helper));
    }
}
