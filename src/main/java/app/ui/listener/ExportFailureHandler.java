/*
 * Rx error consumer for exports from DeviceDetailsActivity: shows the export_failed string as a
 * short toast. The Throwable is ignored, so the cause is neither logged nor shown.
 */
package app.ui.listener;

import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

public final class ExportFailureHandler implements io.reactivex.functions.Consumer<Throwable> {
    public final DeviceDetailsActivity activity;

    public ExportFailureHandler(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable e) {
        CommonUtils.showShortToast(activity.context, activity.getString(R.string.export_failed));
    }
}
