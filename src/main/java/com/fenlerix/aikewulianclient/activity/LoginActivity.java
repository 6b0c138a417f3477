/*
 * Runs the login screen. createBinding builds a LoginPresenter with this activity as its view and
 * binds thirteen required child views, and initWindow lays content under transparent system bars.
 * initListener wires eight debounced listeners, each given this activity. Through CodeSendView,
 * onCodeSent starts a five-minute countdown on the code button. Through LoginView, a success saves
 * the session fields to shared preferences and replaces this screen with MainActivity, while a
 * failure goes to a shared handler; onDestroy cancels any running countdown.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.ui.binding.DetailFormBinding;
import app.ui.listener.LoginForgetPasswordClick;
import app.ui.listener.LoginModeClickListener;
import app.ui.listener.LoginPasswordToggle;
import app.ui.listener.LoginSendCodeClick;
import app.ui.listener.LoginSubmitClickListener;
import app.ui.listener.LoginTabListener;
import app.ui.listener.OpenRegisterListener;
import app.ui.listener.WechatLoginClickListener;
import app.account.presenter.LoginPresenter;
import app.account.view.CodeSendView;
import app.account.view.LoadingHelperKt;
import app.account.view.LoginEventsKt;
import app.account.view.LoginView;
import app.common.DebouncedClickListener;
import app.common.SharedPrefsUtil;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.http.responses.LoginResponse;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<DetailFormBinding> implements LoginView, CodeSendView {


    /**
     * Starts at 0; public, like the other state fields, so the listeners given this activity can
     * reach it.
     */
    public int loginMode = 0;


    /**
     * Starts true and is reachable the same way by the listeners built in initListener.
     */
    public boolean passwordHidden = true;
    /**
     * Held so onDestroy can cancel it; replaced on each onCodeSent.
     */
    public CountDownTimer countDownTimer;
    public LoginPresenter presenter;

    @Override
    public DetailFormBinding createBinding() {
        // Created before inflation and given both the context and this activity, which implements
        // LoginView and CodeSendView.
        presenter = new LoginPresenter(context, this);
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // Each of the thirteen nested lookups first sets id to the view it checks, so a missing
        // view falls through to the throw with its own name: if every view before tvLogin is found
        // and tvLogin is not, the message names tvLogin. The root must be a FrameLayout for the
        // cast.
        int id = R.id.etCode;
        EditText etCode = (EditText) view.findViewById(R.id.etCode);
        if (etCode != null) {
            id = R.id.etEmail;
            EditText etEmail = (EditText) view.findViewById(R.id.etEmail);
            if (etEmail != null) {
                id = R.id.etPwd;
                EditText etPwd = (EditText) view.findViewById(R.id.etPwd);
                if (etPwd != null) {
                    id = R.id.ivEye;
                    ImageView ivEye = (ImageView) view.findViewById(R.id.ivEye);
                    if (ivEye != null) {
                        id = R.id.ivWechat;
                        ImageView ivWechat = (ImageView) view.findViewById(R.id.ivWechat);
                        if (ivWechat != null) {
                            id = R.id.layoutCodeLogin;
                            LinearLayout layoutCodeLogin = (LinearLayout) view.findViewById(R.id.layoutCodeLogin);
                            if (layoutCodeLogin != null) {
                                id = R.id.layoutPwdLogin;
                                LinearLayout layoutPwdLogin = (LinearLayout) view.findViewById(R.id.layoutPwdLogin);
                                if (layoutPwdLogin != null) {
                                    id = R.id.tvForgetPwd;
                                    TextView tvForgetPwd = (TextView) view.findViewById(R.id.tvForgetPwd);
                                    if (tvForgetPwd != null) {
                                        id = R.id.tvGetCode;
                                        TextView tvGetCode = (TextView) view.findViewById(R.id.tvGetCode);
                                        if (tvGetCode != null) {
                                            id = R.id.tvLogin;
                                            TextView tvLogin = (TextView) view.findViewById(R.id.tvLogin);
                                            if (tvLogin != null) {
                                                id = R.id.tvPwdLogin;
                                                TextView tvPwdLogin = (TextView) view.findViewById(R.id.tvPwdLogin);
                                                if (tvPwdLogin != null) {
                                                    id = R.id.tvRegister;
                                                    TextView tvRegister = (TextView) view.findViewById(R.id.tvRegister);
                                                    if (tvRegister != null) {
                                                        id = R.id.tvVerificationCodeLogin;
                                                        TextView tvVerificationCodeLogin = (TextView) view.findViewById(R.id.tvVerificationCodeLogin);
                                                        if (tvVerificationCodeLogin != null) {
                                                            return new DetailFormBinding((FrameLayout) view, etCode, etEmail,
                                                                    etPwd, ivEye, ivWechat, layoutCodeLogin, layoutPwdLogin,
                                                                    tvForgetPwd, tvGetCode, tvLogin, tvPwdLogin, tvRegister,
                                                                    tvVerificationCodeLogin);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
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
        super.initWindow();
        Window window = getWindow();
        // 清除半透明状态栏和导航栏标志
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        );
        // 全屏布局：内容延伸到状态栏和导航栏下方
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Transparent colours only show with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent flags cleared, so this order matters.
        window.setStatusBarColor(Color.TRANSPARENT);
        // 导航栏同样透明
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Each listener is wrapped in DebouncedClickListener and receives this activity, through
        // which it can reach presenter, loginMode and passwordHidden.
        binding.firstIcon.setOnClickListener(new DebouncedClickListener(new LoginPasswordToggle(this)));
        binding.secondText.setOnClickListener(new DebouncedClickListener(new LoginSendCodeClick(this)));
        binding.sixthText.setOnClickListener(new DebouncedClickListener(new LoginModeClickListener(this)));
        binding.fourthText.setOnClickListener(new DebouncedClickListener(new LoginTabListener(this)));
        binding.thirdText.setOnClickListener(new DebouncedClickListener(new LoginSubmitClickListener(this)));
        binding.fifthText.setOnClickListener(new DebouncedClickListener(new OpenRegisterListener(this)));
        binding.firstText.setOnClickListener(new DebouncedClickListener(new LoginForgetPasswordClick(this)));
        binding.secondIcon.setOnClickListener(new DebouncedClickListener(new WechatLoginClickListener(this)));


    }

    @Override
    public void onCodeSent() {
        // Starts a 300000 ms (5 × 60 × 1000) countdown ticking every 1000 ms. The button is made
        // unclickable just after start, and only onFinish makes it clickable again.
        CommonUtils.showCenteredShortToast(context, getString(R.string.code_have_sent));
        //启动5分钟倒计时
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            // Shows whole seconds left, truncated: 61800 ms remaining displays "61s".
            @Override
            public void onTick(long millisUntilFinished) {
                binding.secondText.setText(String.format("%ss", millisUntilFinished / 1000));
            }

            // Restores the get-code label and clickability when the full 300 seconds have run.
            @Override
            public void onFinish() {
                binding.secondText.setText(getString(R.string.get_code));
                binding.secondText.setClickable(true);
            }
        }.start();
        binding.secondText.setClickable(false);
    }

    /**
     * Both loading calls delegate to the shared loading helper with this activity as host.
     */
    @Override
    public void showLoading(Context context) {
        LoadingHelperKt.showLoading(this, context);
    }

    @Override
    public void hideLoading() {
        LoadingHelperKt.hideLoading(this);
    }

    @Override
    public void onLoginSuccess(LoginResponse response) {
        // Saves the login flag, token, user id, username and nickname under fixed keys, so screens
        // reading those keys see the session, then starts MainActivity.
        CommonUtils.showShortToast(context, "登录成功");
        SharedPrefsUtil.putBoolean(context, "key_is_login", true);
        SharedPrefsUtil.putString(context, "key_token", response.data.token);
        SharedPrefsUtil.putString(context, "key_userid", response.data.userid);
        SharedPrefsUtil.putString(context, "key_username", response.data.username);
        SharedPrefsUtil.putString(context, "key_nickname", response.data.nickname);
        //进入主页面
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        // Removes this screen, so Back from the main page does not return to this login screen.
        finish();
    }

    @Override
    public void onLoginFailed() {
        // Failure handling lives in a shared function that receives this activity.
        LoginEventsKt.onLoginFailed(this);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so later ticks do not touch a destroyed screen's views; the timer is
        // null while no code has been sent.
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }
}
