package app.ui.listener;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.activity.LoginActivity;

import app.util.CommonUtils;

import java.util.Objects;

/**
 * Starts WeChat login, but only if the WeChat app is installed and passes the signature check.
 */
public final class WechatLoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public WechatLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        Objects.requireNonNull(activity);
        c.i.b.a.f.e_2 wxApi = (c.i.b.a.f.e_2) MyApp.wxApi;
        Objects.requireNonNull(wxApi);
        // 检查是否安装了微信客户端并校验其签名
        boolean installed = false;
        try {
            // A NameNotFoundException here means WeChat is not installed, and installed stays
            // false.
            PackageInfo packageInfo = wxApi.a.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                installed = c.d.a.a.a_2.D1(wxApi.a, packageInfo.signatures, wxApi.c_4);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装微信
        }
        if (!installed) {
            CommonUtils.showShortToast(activity.context, "您还未安装微信客户端");
            return;
        }
        c.i.b.a.d.c_2 mReq = new c.i.b.a.d.c_2();
        // "snsapi_userinfo" is the WeChat OAuth scope that asks for the user's profile. The state
        // string is sent back in the response.
        mReq.c = "snsapi_userinfo";
        mReq.d = "diandi_wx_login";
        c.i.b.a.f.e_2 api = (c.i.b.a.f.e_2) MyApp.wxApi;
        // The signature is checked again right before sending, and the request is dropped if it
        // fails.
        if (!c.d.a.a.a_2.E1(api.a, "com.tencent.mm", api.c_4)) {
            Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq failed for wechat app signature check failed");
            return;
        }
        if (!mReq.d()) {
            Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq checkArgs fail");
            return;
        }
        Log.d("MicroMsg.SDK.WXApiImplV10", "sendReq, req type = 1");
        Bundle mBundle = new Bundle();
        mReq.c(mBundle);
        c.i.b.a.a.a_2 mContainer = new c.i.b.a.a.a_2();
        mContainer.d = mBundle;
        // The request goes to WeChat's entry activity in an explicit container keyed by this app
        // id.
        mContainer.c = "weixin://sendreq?appid=" + api.b;
        mContainer.a = "com.tencent.mm";
        mContainer.b = "com.tencent.mm.plugin.base.stub.WXEntryActivity";
        c.d.a.a.a_2.c(api.a, mContainer);
    }
}
