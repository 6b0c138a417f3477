package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import app.ui.dialog.InputPasswordDialog;
import app.util.CommonUtils;

import io.reactivex.functions.Consumer;

/**
 * Runs on the main thread once the template is saved: closes the name dialog and tells the user.
 */
public final class SaveSuccessHandler implements Consumer<Object> {
    public final DeviceConfigureActivity activity;
    public final InputPasswordDialog dialog;

    public SaveSuccessHandler(DeviceConfigureActivity activity, InputPasswordDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void accept(Object o) {
        // dismiss runs only while the dialog shows, so a dialog that is already closed is left
        // alone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The saved result o is never read; the same toast shows whatever it is.
        CommonUtils.showShortToast(activity.context, activity.getString(R.string.Successful_operation));
    }
}
