package com.fenlerix.aikewulianclient.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import wxapi.login.WxTokenCallback;
import app.common.Constants;
import app.util.CommonUtils;
import c.i.b.a.b.b_2;
import c.i.b.a.c.c_2;
import c.i.b.a.d.d_2;

import com.fenlerix.aikewulianclient.MyApp;

import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WXEntryActivity extends Activity {

   public Context activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        c.i.b.a.f.a_2 mIwxapi = MyApp.wxApi;
        Intent intent = this.getIntent();
        Objects.requireNonNull(mIwxapi);
        try {
            boolean flag;
            boolean valid;
            // 仅处理来自微信的 intent
            flag = intent != null && "com.tencent.mm.openapi.token".equals(intent.getStringExtra("wx_token_key"));

            handle: {
                if(!flag) {
                    Log.i("MicroMsg.SDK.WXApiImplV10", "handleIntent fail, intent not from weixin msg");
                    valid = false;
                } else {
                    valid = true;
                }

                if(valid) {
                    String token = intent.getStringExtra("_mmessage_content");
                    int sdkVersion = intent.getIntExtra("_mmessage_sdkVersion", 0);
                    String callerPackage = intent.getStringExtra("_mmessage_appPackage");
                    if(callerPackage != null && callerPackage.length() != 0) {
                        byte[] buf = intent.getByteArrayExtra("_mmessage_checksum");
                        // 校验消息摘要
                        byte[] checksum = c.d.a.a.a_2.e(token, sdkVersion, callerPackage);
                        boolean checkSumConsistent = true;

                        if (buf != null && buf.length != 0 && checksum != null && checksum.length != 0) {
                            if (buf.length == checksum.length) {
                                int baseReq;
                                for (baseReq = 0; baseReq < buf.length; ++baseReq) {
                                    if (buf[baseReq] != checksum[baseReq]) {
                                        checkSumConsistent = false;
                                        break;
                                    }
                                }
                            } else {
                                Log.e("MicroMsg.SDK.WXApiImplV10", "checkSumConsistent fail, length is different");
                                checkSumConsistent = false;
                            }
                        } else {
                            Log.e("MicroMsg.SDK.WXApiImplV10", "checkSumConsistent fail, invalid arguments");
                            checkSumConsistent = false;
                        }

                        if (checkSumConsistent) {
                            int commandType = intent.getIntExtra("_wxapi_command_type", 0);
                            b_2 resp;
                            switch (commandType) {
                                case 1:
                                    resp = new d_2(intent.getExtras());
                                    handleResponse(resp);
                                    break handle;
                                case 2:
                                    resp = new c.i.b.a.d.e_2(intent.getExtras());
                                    handleResponse(resp);
                                    break handle;
                                case 3: {
                                    new c.i.b.a.d.a_2(intent.getExtras());
                                    int value = Constants.value;
                                    break handle;
                                }
                                case 4: {
                                    new c.i.b.a.d.f_2(intent.getExtras());
                                    int value = Constants.value;
                                    break handle;
                                }
                                case 5:
                                    resp = new c.i.b.a.e.a_2(intent.getExtras());
                                    handleResponse(resp);
                                    break handle;
                                case 6: {
                                    new c.i.b.a.d.b_2(intent.getExtras());
                                    int value = Constants.value;
                                    break handle;
                                }
                                case 9:
                                    resp = new c.i.b.a.c.a_2(intent.getExtras());
                                    handleResponse(resp);
                                    break handle;
                                case 12:
                                    resp = new c.i.b.a.c.f_2(intent.getExtras());
                                    handleResponse(resp);
                                    break handle;
                                case 14:
                                    resp = new c.i.b.a.c.d_2(intent.getExtras());
                                    handleResponse(resp);
                                    break handle;
                                case 15:
                                    resp = new c.i.b.a.c.e_2(intent.getExtras());
                                    handleResponse(resp);
                                    break handle;
                                case 16:
                                    resp = new c_2(intent.getExtras());
                                    handleResponse(resp);
                                    break handle;
                            }

                            Log.e("MicroMsg.SDK.WXApiImplV10", "unknown cmd = " + commandType);
                        } else {
                            Log.e("MicroMsg.SDK.WXApiImplV10", "checksum fail");
                        }
                    } else {
                        Log.e("MicroMsg.SDK.WXApiImplV10", "invalid argument");
                    }
                }
            }
        } catch (Exception e) {
            Log.e("MicroMsg.SDK.WXApiImplV10", "handleIntent fail, ex = " + e.getMessage());
        }

    }

    public static final int NO_FLAG = 0;
    public void handleResponse(b_2 baseResp) {
        switch (baseResp.a) {
            case -4:
            case -2:
                CommonUtils.showShortToast(activity, (2 == baseResp.b()) ? "分享失败" : "登录失败");
                break;
            case 0:
                d_2 authResp = (d_2) baseResp;
                int value = Constants.value;
                // 判断是否是分享 先微信登录
                switch (baseResp.b()) {
                    case 1:
                        String code = authResp.b;
                        getTokenWXToken(code);
                        break;
                    case 2:
                        CommonUtils.showShortToast(activity, "微信分享成功");
                        finish();
                    default:
                        break;
                }
                break;
        }
    }

    private void getTokenWXToken(String code) {
        OkHttpClient okHttpClient = new OkHttpClient();
        //2.配置请求地址
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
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
