package app.ui.listener;

import app.net.BaseCallback;
import app.ui.dialog.LoadingDialog;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.http.responses.BaseResponse;

/**
 * Result of closing the account: on success the session is cleared and the login screen opens.
 */
public class MainActivityHttpCallback extends BaseCallback {
    public final MainActivity mainActivity;

    public MainActivityHttpCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        LoadingDialog.getInstance().dismiss();
        mainActivity.logout();
    }

    @Override
    public void onError(String msg) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showShortToast(mainActivity.context, msg);
    }
}
