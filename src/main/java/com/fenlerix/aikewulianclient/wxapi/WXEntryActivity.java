/*
 * Receives results that WeChat returns to the app through the shared MyApp.wxApi handle. onCreate
 * passes the launch intent to that handle, which calls onReq or onResp, and a request simply
 * closes the screen. A denied or cancelled response shows a failure toast, and a successful share
 * shows a success toast. A successful login passes its auth code to getTokenWXToken, which asks
 * for an access token in the background and hands the reply to WxTokenCallback.
 */
package com.fenlerix.aikewulianclient.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import wxapi.login.WxTokenCallback;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

   public Context context;

   /** WeChat's token URL (a setting); null means the string resource wx_token_url. */
   public static String tokenUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        IWXAPI mIwxapi = MyApp.wxApi;
        Intent intent = this.getIntent();
        // Throws NullPointerException before any intent handling if the app has not yet created
        // the WeChat API handle.
        Objects.requireNonNull(mIwxapi);
        try {
            // 仅处理来自微信的 intent
            // handleIntent checks its token and checksum and passes the response to onResp;
            // anything else closes this screen.
            if (!mIwxapi.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            Log.e("MicroMsg.SDK.WXApiImplV10", "handleIntent fail, ex = " + e.getMessage());
            finish();
        }

    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        handleResponse(resp);
    }

    public static final int NO_FLAG = 0;
    public void handleResponse(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Share and login are told apart by the response type, so any type other than a
                // share shows the login failure text.
                CommonUtils.showShortToast(context, (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == baseResp.getType()) ? "分享失败" : "登录失败");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // 判断是否是分享 先微信登录
                switch (baseResp.getType()) {
                    // Unlike the other branches, this path does not call finish, so the activity
                    // stays open while the token request runs.
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                        String code = authResp.code;
                        getTokenWXToken(code);
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        CommonUtils.showShortToast(context, "微信分享成功");

                        // No break follows, so control falls into default, which only breaks; a
                        // successful response of any other type leaves the activity open.
                        finish();
                    default:
                        break;
                }
                break;
            // Any other error code, such as a failed send or an unsupported request, closes the
            // screen with no message.
            default:
                finish();
                break;
        }
    }

    private void getTokenWXToken(String code) {
        // Each fetch creates a new client. The URL is tokenUrl or the wx_token_url resource,
        // followed by query parameters for appid, secret, the auth code and grant_type. enqueue
        // then runs the request on OkHttp's dispatcher thread, not the main thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        //2.配置请求地址
        String url = (tokenUrl != null ? tokenUrl : getString(R.string.wx_token_url)) + "?" +
                "appid=YOUR_WX_APP_ID" +
                "&secret=YOUR_WX_APP_SECRET" +
                "&code=" +  code +
                "&grant_type=authorization_code";
        //3.创建Request对象，设置一个url地址
        Request request = new Request.Builder().url(url).build();
        //4.创建一个call对象,参数就是Request请求对象
        Call call = okHttpClient.newCall(request);
        //5.请求加入调度
        call.enqueue(new WxTokenCallback(this
        ));

    }

}
