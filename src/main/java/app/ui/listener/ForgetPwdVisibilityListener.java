package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.ForgetPwdActivity;

import app.ui.binding.RegisterFormBinding;

/**
 * Toggles whether the password field on the forgot-password form shows its text.
 */
public final class ForgetPwdVisibilityListener implements View.OnClickListener {
    public final         ForgetPwdActivity activity;

    public ForgetPwdVisibilityListener(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((RegisterFormBinding) activity.binding).thirdInput.setInputType(activity.isPasswordVisible ? 144 : 129);
        activity.isPasswordVisible = !activity.isPasswordVisible;
    }
}
