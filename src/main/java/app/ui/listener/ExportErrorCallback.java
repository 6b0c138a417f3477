/*
 * An RxJava error consumer that shows a short export-failed toast. It ignores the error object it
 * receives.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import app.util.CommonUtils;

public final class ExportErrorCallback implements io.reactivex.functions.Consumer<Object> {

    public final DeviceDetailsActivity activity;

    public ExportErrorCallback(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object e) {
        CommonUtils.showShortToast(activity.context,
                activity.getString(R.string.export_failed));
    }
}
