/*
 * Tests sign-in through WeChat end to end. The test installs a WeChat package and plays WeChat's
 * auth answer through the SDK's own message channel, while the local AppServer answers the app's
 * server requests. A fresh server is started before each test and stopped after it. The cases are:
 * the login icon with WeChat missing and with it present, a first sign-in that continues to
 * binding an email, a sign-in for an account already bound to the WeChat openid, and a cancelled
 * sign-in that must make no server request.
 */
package com.fenlerix.aikewulianclient;

import static com.fenlerix.aikewulianclient.AccountTestSupport.prefs;
import static com.fenlerix.aikewulianclient.AccountTestSupport.settle;
import static com.fenlerix.aikewulianclient.AccountTestSupport.startServer;
import static com.fenlerix.aikewulianclient.AccountTestSupport.tap;
import static com.fenlerix.aikewulianclient.AccountTestSupport.type;
import static com.fenlerix.aikewulianclient.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.BindEmailActivity;
import com.fenlerix.aikewulianclient.activity.LoginActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.AppServer;

/** WeChat sign-in: the WeChat app is played by the test, its token API by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WechatSignInTest {

    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** WeChat installed with its real signing certificate (the one the SDK checks). */
    private void installWeChat() throws Exception {
        // The SDK keeps WeChat's expected signature in a private static field of WXApiImplComm.
        // Reading it by reflection lets the installed package pass the SDK's signature check.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) cert.get(null))};
        // Registers the package with Robolectric's package manager, so the app sees WeChat as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** WeChat answers the auth request: it starts the app's WXEntryActivity through the SDK's message channel. */

    private WXEntryActivity weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "diandi_wx_login";
        Bundle bundle = new Bundle();
        // The response is serialized into a Bundle, the form in which the SDK carries it between
        // apps.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // MMessageActV2.send starts an activity in the target package. Under Robolectric that
        // start is only recorded, so the next line takes the intent and WXEntryActivity is built
        // from it.
        assertTrue(MMessageActV2.send(app, args));
        Intent answer = shadowOf(app).getNextStartedActivity();
        // WeChat marks its own messages with this token.
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup runs create through resume, so WXEntryActivity has handled the response by the
        // time it is returned.
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    @Test
    public void withoutWeChatTheIconSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.getWindow().getDecorView(), R.id.ivWechat);
        // Without the com.tencent.mm package installed, tapping the icon only shows a toast and
        // starts nothing.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withWeChatTheIconSendsTheAuthRequest() throws Exception {
        installWeChat();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.getWindow().getDecorView(), R.id.ivWechat);
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The extras of the request intent are decoded back into a SendAuth.Req to check the scope
        // the app asked for.
        SendAuth.Req req = new SendAuth.Req();
        req.fromBundle(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
    }

    @Test
    public void anUnboundSignInBindsAnEmailAndGoesHome() throws Exception {
        // The login activity is built first so the test can check, at the end, that the WeChat
        // flow finishes it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WXEntryActivity wx = weChatAnswers(0, "wxcode1");
        // waitFor polls until the activity finishes, because the sign-in completes only after the
        // round trip to the server.
        waitFor(wx::isFinishing);
        Intent toBind = shadowOf(wx).getNextStartedActivity();
        // No account is bound to the openid for wxcode1, so the app routes to email binding.
        assertEquals(BindEmailActivity.class.getName(), toBind.getComponent().getClassName());

        BindEmailActivity bind = Robolectric.buildActivity(BindEmailActivity.class, toBind).setup().get();
        View v = bind.getWindow().getDecorView();
        type(v, R.id.etEmail, "gus@example.com");
        tap(v, R.id.tvGetCode);
        // The server keeps the verification code it would have sent. lastCode returns it once the
        // send request arrives, and null until then.
        waitFor(() -> AppServer.lastCode("gus@example.com") != null);
        type(v, R.id.etCode, AppServer.lastCode("gus@example.com"));
        type(v, R.id.etPwd, "secret1");
        tap(v, R.id.tvBind);
        waitFor(bind::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(prefs().getBoolean("key_is_login", false));
        // Binding stores the openid derived from wxcode1 on the new account.
        assertEquals(AppServer.openidFor("wxcode1"), server.account("gus@example.com").openid);
    }

    @Test
    public void aBoundSignInGoesHome() throws Exception {
        // Pre-binds an account to the openid that wxcode2 maps to, so this sign-in skips binding.
        server.addAccount("hal@example.com", "secret1").openid = AppServer.openidFor("wxcode2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WXEntryActivity wx = weChatAnswers(0, "wxcode2");
        waitFor(wx::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(wx).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("hal@example.com", prefs().getString("key_username", null));
    }

    @Test
    public void aCancelledSignInSaysSoAndCloses() throws Exception {
        // errCode -2 with no code is the cancelled case. WXEntryActivity reacts during setup, so
        // the toast and the finish can be checked at once.
        WXEntryActivity wx = weChatAnswers(-2, null);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
        // settle lets queued work run before the check that the server saw zero requests, so a
        // late request would still be caught.
        settle();
        assertEquals(0, server.requests());
    }
}
