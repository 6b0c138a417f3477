/*
 * Runs the forgot-password form. createBinding builds a ForgetPwdHolder with this activity as its
 * view and binds seven required views, and initWindow lays content under transparent system bars.
 * initListener wires four debounced listeners, each given this activity. As CodeSendView it
 * answers onCodeSent with a five-minute countdown that locks the code button until it ends, and as
 * ForgetPwdView it shows and hides loading through a shared helper; the timer is kept in a field
 * so onDestroy can cancel it.
 */
package com.fenlerix.aikewulianclient.activity;

import android.content.Context;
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

import app.base.BaseActivity;
import app.ui.binding.RegisterFormBinding;
import app.ui.listener.CloseClickListener;
import app.ui.listener.ForgetPwdSubmitListener;
import app.ui.listener.ForgetPwdVisibilityListener;
import app.ui.listener.ForgetPwdSendCodeListener;
import app.account.presenter.ForgetPwdHolder;
import app.account.view.CodeSendView;
import app.account.view.ForgetPwdView;
import app.account.view.LoadingHelperKt;
import app.common.DebouncedClickListener;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.R;

/**
 * 忘记密码页面
 */
public class ForgetPwdActivity extends BaseActivity implements CodeSendView, ForgetPwdView {
    /**
     * Starts true; public, like presenter, so the listeners handed this activity can reach it.
     */
    public boolean passwordHidden = true;
    /**
     * Null until the first onCodeSent; replaced on each later one.
     */
    public CountDownTimer countDownTimer;
    public ForgetPwdHolder presenter;

    @Override
    public ViewBinding createBinding() {
        // Given both the context and this activity, which implements CodeSendView and
        // ForgetPwdView.
        presenter = new ForgetPwdHolder(context, this);
        View view = getLayoutInflater().inflate(R.layout.activity_forget_pwd, null, false);
        // Each nested lookup first sets id to the view it checks, so a missing view falls through
        // to the throw with that view's own name. All seven must exist, and the root must be a
        // FrameLayout for the cast.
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
                            id = R.id.tv_ensure;
                            TextView tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
                            if (tvEnsure != null) {
                                id = R.id.tvGetCode;
                                TextView tvGetCode = (TextView) view.findViewById(R.id.tvGetCode);
                                if (tvGetCode != null) {
                                    return new RegisterFormBinding((FrameLayout) view, etCode, etEmail, etPwd,
                                            ivBack, ivEye, tvEnsure, tvGetCode);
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
        // Transparent bar colours only take effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // the translucent flags cleared, which is why those calls come first.
        window.setStatusBarColor(Color.TRANSPARENT);
        // 导航栏同样透明
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    public void initListener() {
        ((RegisterFormBinding) binding).firstIcon.setOnClickListener(new DebouncedClickListener(new CloseClickListener(this)));
        ((RegisterFormBinding) binding).secondLabel.setOnClickListener(new DebouncedClickListener(new ForgetPwdSendCodeListener(this)));
        ((RegisterFormBinding) binding).secondIcon.setOnClickListener(new DebouncedClickListener(new ForgetPwdVisibilityListener(this)));
        ((RegisterFormBinding) binding).firstLabel.setOnClickListener(new DebouncedClickListener(new ForgetPwdSubmitListener(this)));
    }

    @Override
    public void onCodeSent() {
        // The timer runs 300000 ms (5 × 60 × 1000) in 1000 ms ticks. The code button is made
        // unclickable right after start, so no new code can be requested until onFinish restores
        // it.
        CommonUtils.showCenteredShortToast(context, getString(R.string.code_have_sent));
        //启动5分钟倒计时
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            // Integer division truncates to whole seconds: 299400 ms remaining shows as "299s".
            @Override
            public void onTick(long millisUntilFinished) {
                ((RegisterFormBinding) binding).secondLabel.setText(String.format("%ss", millisUntilFinished / 1000));
            }

            // Puts back the get-code label and re-enables clicks once the full interval has
            // passed.
            @Override
            public void onFinish() {
                ((RegisterFormBinding) binding).secondLabel.setText(getString(R.string.get_code));
                ((RegisterFormBinding) binding).secondLabel.setClickable(true);
            }
        }.start();
        ((RegisterFormBinding) binding).secondLabel.setClickable(false);

    }

    /**
     * Both loading calls pass straight to the shared loading helper with this activity as host.
     */
    @Override
    public void showLoading(Context context) {
        LoadingHelperKt.showLoading(this, context);
    }

    @Override
    public void hideLoading() {
        LoadingHelperKt.hideLoading(this);
    }

    /**
     * Cancelling stops later ticks from writing to a destroyed screen's label; the null check
     * covers a screen where no code was ever sent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }
}
