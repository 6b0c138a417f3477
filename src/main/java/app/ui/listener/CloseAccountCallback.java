package app.ui.listener;

import app.net.BaseCallback;
import app.ui.dialog.LoadingDialog;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.http.responses.CommonResponse;

/**
 * The reply to closing the account: on success the account is logged out locally, else the message is shown.
 */
public final class CloseAccountCallback extends BaseCallback<CommonResponse> {
    public final MainActivity activity;

    public CloseAccountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonResponse response) {
        // The loading dialog is dismissed on both paths, before any screen change or toast.
        LoadingDialog.getInstance().dismiss();
        activity.logout();
    }

    @Override
    public void onError(String msg) {
        LoadingDialog.getInstance().dismiss();
        // msg may be null when the failure carries no message.
        CommonUtils.showCenteredShortToast(activity.context, msg);
    }
}
