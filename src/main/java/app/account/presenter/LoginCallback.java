/*
 * Routes a login reply to the view in a LoginHolder: success hides loading and passes the
 * LoginResponse on, while an error hides loading and toasts the message.
 */
package app.account.presenter;

import app.net.BaseCallback;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.http.responses.BaseResponse;
import com.fenlerix.aikewulianclient.http.responses.LoginResponse;

import java.util.Objects;

public class LoginCallback extends BaseCallback {

    public final LoginHolder holder;

    public LoginCallback(LoginHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // The cast assumes the login call always yields a LoginResponse.
        LoginResponse loginResponse = (LoginResponse) baseResponse;
        holder.view.hideLoading();
        holder.view.onLoginSuccess(loginResponse);
    }

    @Override
    public void onError(String errorMsg) {
        holder.view.hideLoading();
        Objects.requireNonNull(holder.view);
        CommonUtils.showShortToast(holder.context, errorMsg);
    }
}
