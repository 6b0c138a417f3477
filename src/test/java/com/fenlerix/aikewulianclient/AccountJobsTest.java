/*
 * Drives the account screens under Robolectric by typing into fields and tapping controls, against
 * an HTTP server started on a free port before each test and stopped after it. Each flow waits for
 * the asynchronous answers with waitFor. It then checks the screen opened next, the session stored
 * in shared preferences, the latest toast and the accounts the server holds. The last group of
 * tests expects bad input to be refused on the screen itself: its message shows as a toast, no
 * request reaches the server and the screen stays open.
 */
package com.fenlerix.aikewulianclient;

import static com.fenlerix.aikewulianclient.AccountTestSupport.prefs;
import static com.fenlerix.aikewulianclient.AccountTestSupport.settle;
import static com.fenlerix.aikewulianclient.AccountTestSupport.signIn;
import static com.fenlerix.aikewulianclient.AccountTestSupport.startServer;
import static com.fenlerix.aikewulianclient.AccountTestSupport.tap;
import static com.fenlerix.aikewulianclient.AccountTestSupport.type;
import static com.fenlerix.aikewulianclient.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerix.aikewulianclient.activity.BindEmailActivity;
import com.fenlerix.aikewulianclient.activity.ForgetPwdActivity;
import com.fenlerix.aikewulianclient.activity.LoginActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.activity.RegisterActivity;
import com.fenlerix.aikewulianclient.activity.UpdateEmailStep1Activity;
import com.fenlerix.aikewulianclient.activity.UpdateEmailStep2Activity;
import com.fenlerix.aikewulianclient.activity.UpdatePwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import server.AppServer;

/** Account jobs from the controls a user taps, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // startServer also points ApiClient and the WeChat token URL at this server, so it has to
        // run before any screen is built.
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View root(Activity a) {
        // The decor view holds the whole window, so findViewById from it reaches every control of
        // the layout.
        return a.getWindow().getDecorView();
    }

    private static String nextScreen(Activity a) {
        // Robolectric returns the next intent this activity started and removes it from its queue,
        // so each call sees a later start.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static void login(String email, String password) throws Exception {
        // Builds its own login screen, so callers can use it after any other screen; success means
        // the screen finishes and MainActivity was started.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(root(a), R.id.etEmail, email);
        type(root(a), R.id.etPwd, password);
        tap(root(a), R.id.tvLogin);
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen(a));
    }

    /** Taps the get-code control and waits for the mailed code. */
    private static String getCode(View root, String email) throws Exception {
        TextView getCode = root.findViewById(R.id.tvGetCode);
        tap(root, R.id.tvGetCode);
        // Both conditions must hold: the control turns unclickable once its countdown starts, and
        // the server has recorded a code for this address. The code is then read from the server
        // rather than from a mail.
        waitFor(() -> !getCode.isClickable() && AppServer.lastCode(email) != null);
        return AppServer.lastCode(email);
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() throws Exception {
        AppServer.Account ann = server.addAccount("ann@example.com", "secret1");
        login("ann@example.com", "secret1");
        // The stored session must hold the login flag, the server's user id, the email as the
        // username and a non-empty token.
        assertTrue(prefs().getBoolean("key_is_login", false));
        assertEquals(ann.userid, prefs().getString("key_userid", null));
        assertEquals("ann@example.com", prefs().getString("key_username", null));
        assertFalse(prefs().getString("key_token", "").isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheServerMessageAndStays() throws Exception {
        server.addAccount("ann@example.com", "secret1");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(root(a), R.id.etEmail, "ann@example.com");
        type(root(a), R.id.etPwd, "secret2");
        tap(root(a), R.id.tvLogin);
        // Waits until the server's error text is the latest toast; the screen must stay open and
        // no login flag may be stored.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(prefs().getBoolean("key_is_login", false));
    }

    @Test
    public void codeLoginSendsACodeCountsDownAndLogsIn() throws Exception {
        server.addAccount("bob@example.com", "secret1");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View v = root(a);
        // Switches to code login: the code layout shows and the password layout is hidden.
        tap(v, R.id.tvVerificationCodeLogin);
        assertEquals(View.VISIBLE, v.findViewById(R.id.layoutCodeLogin).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.layoutPwdLogin).getVisibility());
        type(v, R.id.etEmail, "bob@example.com");
        String code = getCode(v, "bob@example.com");
        assertEquals(a.getString(R.string.code_have_sent), ShadowToast.getTextOfLatestToast());

        TextView getCode = v.findViewById(R.id.tvGetCode);
        // Virtual time: after 10 s the label must be three digits starting with 2 followed by "s"
        // (for example "250s"). After 300 s more it is back to the get-code text and clickable
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(getCode.getText().toString().matches("2\\d\\ds"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertEquals(a.getString(R.string.get_code), getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // The code fetched before the countdown ran out must still log in, and the session's
        // username becomes the email.
        type(v, R.id.etCode, code);
        tap(v, R.id.tvLogin);
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen(a));
        assertEquals("bob@example.com", prefs().getString("key_username", null));
    }

    @Test
    public void registeringMakesAnAccountThatCanLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(root(login), R.id.tvRegister);
        Intent open = shadowOf(login).getNextStartedActivity();
        // The register screen is built from the intent the login screen started, the way a tap
        // would open it.
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        View v = root(r);
        type(v, R.id.etEmail, "cat@example.com");
        type(v, R.id.etCode, getCode(v, "cat@example.com"));
        type(v, R.id.etPwd, "secret1");
        ((CheckBox) v.findViewById(R.id.cbAgree)).setChecked(true);
        tap(v, R.id.tvRegister);
        waitFor(r::isFinishing);
        assertEquals(r.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows that the server stored the account.
        login("cat@example.com", "secret1");
    }

    @Test
    public void aWrongCodeIsRefusedByTheServer() throws Exception {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View v = root(r);
        type(v, R.id.etEmail, "cat@example.com");
        String code = getCode(v, "cat@example.com");
        // Sends a six-digit code that differs from the real one: "111111" when the mailed code is
        // "000000", otherwise "000000".
        type(v, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        type(v, R.id.etPwd, "secret1");
        ((CheckBox) v.findViewById(R.id.cbAgree)).setChecked(true);
        tap(v, R.id.tvRegister);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(r.isFinishing());
        // The refused code must leave no account on the server.
        assertNull(server.account("cat@example.com"));
    }

    @Test
    public void aTakenEmailGetsNoRegisterCode() throws Exception {
        server.addAccount("ann@example.com", "secret1");
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(root(r), R.id.etEmail, "ann@example.com");
        tap(root(r), R.id.tvGetCode);
        waitFor(() -> "该邮箱已注册".equals(ShadowToast.getTextOfLatestToast()));
        // The control stays clickable, so no countdown was started for the taken address.
        assertTrue(root(r).findViewById(R.id.tvGetCode).isClickable());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {

        server.addAccount("dan@example.com", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(root(login), R.id.tvForgetPwd);
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        View v = root(f);
        type(v, R.id.etEmail, "dan@example.com");
        type(v, R.id.etCode, getCode(v, "dan@example.com"));
        type(v, R.id.etPwd, "newpass1");
        tap(v, R.id.tv_ensure);
        waitFor(f::isFinishing);
        // The server stores the MD5 hex of a password, so the new password is compared in that
        // form.
        assertEquals(AppServer.md5Hex("newpass1"), server.account("dan@example.com").password);
    }

    @Test
    public void changingThePasswordUsesACodeMailedToTheAccount() throws Exception {
        server.addAccount("eve@example.com", "secret1");
        // signIn writes the session straight into preferences and skips the login screen.
        signIn(server, "eve@example.com");
        UpdatePwdActivity u = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        View v = root(u);
        // The screen shows the session's email, and the code is requested for that address.
        assertEquals("eve@example.com", ((TextView) v.findViewById(R.id.tvEmail)).getText().toString());
        type(v, R.id.etCode, getCode(v, "eve@example.com"));
        type(v, R.id.etPwd, "newpass2");
        tap(v, R.id.tvSave);
        waitFor(u::isFinishing);
        assertEquals(AppServer.md5Hex("newpass2"), server.account("eve@example.com").password);
    }

    @Test
    public void changingTheEmailTakesTwoSteps() throws Exception {
        server.addAccount("fay@example.com", "secret1");
        signIn(server, "fay@example.com");
        UpdateEmailStep1Activity s1 = Robolectric.buildActivity(UpdateEmailStep1Activity.class).setup().get();
        View v1 = root(s1);
        // Step one confirms the current address with its own code. Step two is then built from the
        // intent step one started.
        type(v1, R.id.etCode, getCode(v1, "fay@example.com"));
        tap(v1, R.id.tvNext);
        waitFor(s1::isFinishing);

        UpdateEmailStep2Activity s2 = Robolectric.buildActivity(UpdateEmailStep2Activity.class,
                shadowOf(s1).getNextStartedActivity()).setup().get();
        View v2 = root(s2);
        type(v2, R.id.etEmail, "fay2@example.com");
        // The new address needs a code of its own.
        type(v2, R.id.etCode, getCode(v2, "fay2@example.com"));
        tap(v2, R.id.tvFinish);
        waitFor(s2::isFinishing);
        // The account must move to the new address, and the session's username must follow it.
        assertNull(server.account("fay@example.com"));
        assertNotNull(server.account("fay2@example.com"));
        assertEquals("fay2@example.com", prefs().getString("key_username", null));
    }

    @Test
    public void theEyeShowsThePasswordOnEveryScreen() {
        for (Class<? extends Activity> screen : Arrays.asList(LoginActivity.class, RegisterActivity.class,
                ForgetPwdActivity.class, BindEmailActivity.class)) {
            View v = root(Robolectric.buildActivity(screen).setup().get());
            EditText pwd = v.findViewById(R.id.etPwd);
            // On each of the four screens the password field must start at input type 129 and
            // change to 144 after the eye is tapped; the screen's name is the failure message.
            assertEquals(129, pwd.getInputType());
            tap(v, R.id.ivEye);
            assertEquals(screen.getSimpleName(), 144, pwd.getInputType());
        }
    }

    // ---- the checks: each shows its message and sends nothing

    private void assertRefused(Activity a, int message) throws Exception {
        // The toast can be checked before settle because tap has already run the main looper, so a
        // local refusal shows at once.
        assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
        settle();
        // settle gives any stray request 300 ms to arrive, and the server must have received none.
        assertEquals(0, server.requests());
        assertFalse(a.isFinishing());
    }

    @Test
    public void anInvalidEmailIsRefused() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An address with no dot in its domain must be refused.
        type(root(a), R.id.etEmail, "ann@example");
        type(root(a), R.id.etPwd, "secret1");
        tap(root(a), R.id.tvLogin);
        assertRefused(a, R.string.email_is_illegal);
    }

    @Test
    public void aCodeOfFiveCharactersIsRefused() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Code login is chosen first, so the five-character code is the field that gets checked.
        tap(root(a), R.id.tvVerificationCodeLogin);
        type(root(a), R.id.etEmail, "ann@example.com");
        type(root(a), R.id.etCode, "12345");
        tap(root(a), R.id.tvLogin);
        assertRefused(a, R.string.code_length_is_6);
    }

    @Test
    public void aPasswordOfFiveCharactersIsRefused() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(root(a), R.id.etEmail, "ann@example.com");
        // A five-character password must be refused with the input-password message.
        type(root(a), R.id.etPwd, "12345");
        tap(root(a), R.id.tvLogin);
        assertRefused(a, R.string.input_password);
    }

    @Test
    public void registeringWithoutTheAgreementIsRefused() throws Exception {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(root(r), R.id.etEmail, "cat@example.com");
        type(root(r), R.id.etCode, "123456");
        type(root(r), R.id.etPwd, "secret1");
        // The agreement box is left unticked while the rest of the form is filled, so only the
        // agreement check can refuse it.
        tap(root(r), R.id.tvRegister);
        assertRefused(r, R.string.please_user_agreement);
    }
}
