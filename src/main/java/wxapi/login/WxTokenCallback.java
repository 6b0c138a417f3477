/*
 * Handles the OkHttp response to the WeChat token request. It parses the JSON body into a
 * WXTokenModel, extracts the openId and passes it to a WxLoginTask on the UI thread.
 */
package wxapi.login;

import app.common.SharedHolder;

import com.fenlerix.aikewulianclient.wxapi.WXEntryActivity;
import com.fenlerix.aikewulianclient.wxapi.WXTokenModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 微信获取token的请求回调
 */
public class WxTokenCallback implements Callback {

    public final WXEntryActivity activity;

    public WxTokenCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure closes the entry activity without showing any message.
        this.activity.finish();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String body = response.body().string();

        WXTokenModel tokenModel = null;
        try {
            // A parse failure is only logged. tokenModel stays null, which gives a null openId
            // that WxLoginTask treats as failed authorization.
            tokenModel = SharedHolder.gson.fromJson(body, WXTokenModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String openId = tokenModel != null ? tokenModel.openid : null;

        //界面操作需切换到主线程执行
        this.activity.runOnUiThread(new WxLoginTask(this, openId));

    }

}
