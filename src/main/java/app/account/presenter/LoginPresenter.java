/*
 * Starts a login request and reports its outcome to a LoginView. login shows loading first, then
 * enqueues the call; the anonymous callback hides loading on either outcome and forwards a
 * LoginResponse on success.
 */
package app.account.presenter;

import android.content.Context;

import app.account.view.LoginView;
import app.net.ApiClient;
import app.net.BaseCallback;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.http.requests.LoginRequest;
import com.fenlerix.aikewulianclient.http.responses.BaseResponse;
import com.fenlerix.aikewulianclient.http.responses.LoginResponse;

import java.util.Objects;

public class LoginPresenter {

    public final Context context;
    public final LoginView view;

    public LoginPresenter(Context context, LoginView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 执行登录请求。
     * @param request 登录参数
     */
    public void login(LoginRequest request) {
        view.showLoading(context);
        // The call completes asynchronously, so the view and context captured here are touched
        // only when the reply arrives.
        ApiClient.instance.createApi().login(request).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                LoginResponse response = (LoginResponse) baseResponse;
                view.hideLoading();
                view.onLoginSuccess(response);
            }

            @Override
            public void onError(String errorMsg) {
                view.hideLoading();
                Objects.requireNonNull(view);
                CommonUtils.showShortToast(context, errorMsg);
                // Unlike LoginCallback, this error path also tells the view that login failed,
                // after the toast.
                view.onLoginFailed();
            }
        });
    }
}
