package app.account.view;

import com.fenlerix.aikewulianclient.http.responses.LoginResponse;

/**
 * 登录结果的 View 接口。
 */
public interface LoginView extends BaseView {

    /** 登录成功。 */
    void onLoginSuccess(LoginResponse response);

    /** 登录失败。 */
    void onLoginFailed();
}
