/*
 * Starts WeChat login through the WeChat SDK. It stops with a toast when the client is not
 * installed. Otherwise it sends an authorization request for user info.
 */
package app.ui.listener;

import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.activity.LoginActivity;

import app.util.CommonUtils;

import java.util.Objects;

public final class WechatLoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public WechatLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        IWXAPI wxApi = MyApp.wxApi;
        Objects.requireNonNull(wxApi);
        // 检查是否安装了微信客户端并校验其签名
        boolean installed = wxApi.isWXAppInstalled();
        if (!installed) {
            CommonUtils.showShortToast(activity.context, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req mReq = new SendAuth.Req();
        mReq.scope = "snsapi_userinfo";
        // WeChat returns the state text unchanged in its response, so the response handler can
        // match it to this request.
        mReq.state = "diandi_wx_login";
        // sendReq checks the signature and the arguments again, then sends the request to
        // WeChat's entry activity.
        wxApi.sendReq(mReq);
    }
}
