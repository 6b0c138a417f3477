/*
 * Runs the email binding screen and implements the code-sent and login callbacks of CodeSendView
 * and LoginView. createBinding checks that all seven views exist, initWindow draws the content
 * behind transparent system bars, initView keeps the openId extra, and initListener hands this
 * activity to four debounced click handlers. When a code is sent, a five-minute countdown locks
 * the code label. When login succeeds, the session is written to shared preferences, MainActivity
 * opens, and this screen and any LoginActivity close. onDestroy stops the countdown if one was
 * started.
 */
package com.fenlerix.aikewulianclient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.account.view.CodeSendView;
import app.account.view.LoadingHelperKt;
import app.account.view.LoginEventsKt;
import app.account.view.LoginView;
import app.base.BaseActivity;
import app.common.ActivityStack;
import app.common.DebouncedClickListener;
import app.common.SharedPrefsUtil;
import app.ui.binding.LoginFormBinding;
import app.ui.listener.BindEmailCloseClick;
import app.ui.listener.BindEmailPasswordToggle;
import app.ui.listener.BindEmailSendCodeClick;
import app.ui.listener.BindEmailSubmitListener;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.http.responses.LoginResponse;

/**
 * 绑定邮箱页面
 *
 */
public class BindEmailActivity extends BaseActivity implements CodeSendView, LoginView {


    public static final int DEFAULT_TYPE = 0;
    public CountDownTimer countDownTimer;

    public boolean canSendCode = true;
    /** Password toggle flag: true while the password is masked (BindEmailPasswordToggle). */
    public boolean passwordHidden = true;
    /**
     * Taken from the launching intent's "openId" extra in initView; null when the extra is
     * missing.
     */
    public String openId;


    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_bind_email, null, false);
        // id always holds the view about to be looked up, so when any lookup returns null the
        // nesting falls through and the exception names that view; for example, a missing etPwd
        // leaves id at R.id.etPwd.
        int id = R.id.etCode;
        EditText etCode = (EditText) view.findViewById(R.id.etCode);
        if (etCode != null) {
            id = R.id.etEmail;
            EditText etEmail = (EditText) view.findViewById(R.id.etEmail);
            if (etEmail != null) {
                id = R.id.etPwd;
                EditText etPwd = (EditText) view.findViewById(R.id.etPwd);
                if (etPwd != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.ivEye;
                        ImageView ivEye = (ImageView) view.findViewById(R.id.ivEye);
                        if (ivEye != null) {
                            id = R.id.tvBind;
                            TextView tvBind = (TextView) view.findViewById(R.id.tvBind);
                            if (tvBind != null) {
                                id = R.id.tvGetCode;
                                TextView tvGetCode = (TextView) view.findViewById(R.id.tvGetCode);
                                if (tvGetCode != null) {
                                    // The layout root must be a FrameLayout, or this cast throws
                                    // ClassCastException.
                                    return new LoginFormBinding((FrameLayout) view, etCode, etEmail, etPwd, ivBack,
                                            ivEye, tvBind, tvGetCode);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void initWindow() {
        // The base window setup runs first so the flag changes below take precedence over it.
        super.initWindow();

        Window window = getWindow();

        // 清除透明状态栏和导航栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


        // LAYOUT_STABLE together with the two LAYOUT flags lets the content extend under the
        // status and navigation bars without the layout shifting when the bars show or hide.
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(visibility);

        // 设置状态栏和导航栏为透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The transparent colors take effect only because the translucent flags were cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added above.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);


    }

    @Override
    public void initView() {
        openId = getIntent().getStringExtra("openId");

    }

    /**
     * Each handler receives this activity and is wrapped in a DebouncedClickListener before being
     * set on its view.
     */
    @Override
    public void initListener() {
        ((LoginFormBinding) binding).firstIcon.setOnClickListener(new DebouncedClickListener(new BindEmailCloseClick(this)));
        ((LoginFormBinding) binding).secondLabel.setOnClickListener(new DebouncedClickListener(new BindEmailSendCodeClick(this)));
        ((LoginFormBinding) binding).secondIcon.setOnClickListener(new DebouncedClickListener(new BindEmailPasswordToggle(this)));
        ((LoginFormBinding) binding).firstLabel.setOnClickListener(new DebouncedClickListener(new BindEmailSubmitListener(this)));
    }


    /**
     * The code label is made unclickable right after the timer starts, and only onFinish makes it
     * clickable again.
     */
    @Override
    public void onCodeSent() {
        CommonUtils.showCenteredShortToast(context, getString(R.string.code_have_sent));
        // The timer runs 5 × 60 × 1000 = 300000 ms and ticks every 1000 ms; onTick shows whole
        // seconds left, so 299500 ms remaining shows as "299s".
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ((LoginFormBinding) binding).secondLabel.setText(String.format("%ss", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                ((LoginFormBinding) binding).secondLabel.setText(getString(R.string.get_code));
                ((LoginFormBinding) binding).secondLabel.setClickable(true);
            }
        }.start();
        ((LoginFormBinding) binding).secondLabel.setClickable(false);
    }

    @Override
    public void showLoading(Context context) {
        // Both loading methods delegate to the Kotlin helpers in LoadingHelperKt, passing this
        // activity.
        LoadingHelperKt.showLoading(this, context);
    }


    @Override
    public void hideLoading() {
        LoadingHelperKt.hideLoading(this);
    }


    @Override
    public void onLoginSuccess(LoginResponse response) {
        CommonUtils.showShortToast(context, getString(R.string.login_successful));
        // response.data must be non-null; the login flag, token, user id, username and nickname
        // are stored under fixed keys.
        SharedPrefsUtil.putBoolean(context, "key_is_login", true);
        SharedPrefsUtil.putString(context, "key_token", response.data.token);
        SharedPrefsUtil.putString(context, "key_userid", response.data.userid);
        SharedPrefsUtil.putString(context, "key_username", response.data.username);
        SharedPrefsUtil.putString(context, "key_nickname", response.data.nickname);
        // MainActivity is started before this screen finishes, and then any LoginActivity still
        // tracked by ActivityStack is finished as well.
        startActivity(new Intent(context, MainActivity.class));
        finish();
        ActivityStack.getInstance().finishActivitiesByClass(LoginActivity.class);
    }

    @Override
    public void onLoginFailed() {

        // Failure handling is left to the shared LoginEventsKt helper.
        LoginEventsKt.onLoginFailed(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countDownTimer stays null until a code is sent; cancelling it stops onTick and onFinish
        // from writing to the label of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
