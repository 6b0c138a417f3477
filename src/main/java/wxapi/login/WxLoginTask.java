/*
 * Either reports failed WeChat authorization or builds an openId LoginRequest. In the second case
 * it hands the request to a LoginPresenter, together with a WxLoginResultHandler that receives the
 * outcome.
 */
package wxapi.login;

import android.text.TextUtils;

import app.util.CommonUtils;
import app.account.presenter.LoginPresenter;

import com.fenlerix.aikewulianclient.http.requests.LoginRequest;

/**
 * 获取openId后在主线程中发起登录请求
 */
public final class WxLoginTask implements Runnable {

    public final WxTokenCallback callback;
    public final String openId;

    public WxLoginTask(WxTokenCallback callback, String openId) {
        this.callback = callback;
        this.openId = openId;
    }

    @Override
    public final void run() {
        // A null or empty openId, including one left null by a failed token parse, shows a failure
        // toast and closes the entry activity.
        if (TextUtils.isEmpty(this.openId)) {
            CommonUtils.showShortToast(callback.activity, "微信登录授权失败");
            callback.activity.finish();
            return;
        }

        //微信登录成功以后将微信用户的open_id传递到服务器进行登录请求

        LoginPresenter presenter = new LoginPresenter(callback.activity, new WxLoginResultHandler(callback.activity, openId));
        LoginRequest request = new LoginRequest();
        request.loginMode = 2;
        request.openid = openId;
        presenter.login(request);
    }
}
