package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import app.ui.dialog.LoadingDialog;
import app.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * The record could not be loaded: closes the loading dialog and says there is no data.
 */
public final class DataLoadErrorHandler implements Consumer<Throwable> {
    public final DeviceDetailsActivity activity;

    public DataLoadErrorHandler(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        // The error is only logged; the user sees the same no-data toast whatever the cause.
        throwable.printStackTrace();
        // The dialog is the shared instance.
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showShortToast(activity.context, activity.getString(R.string.no_data_now));
    }
}
