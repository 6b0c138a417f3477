/*
 * Toggles whether the forgot-password form's third input shows its text, flipping the activity's
 * passwordHidden flag on each click.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.ForgetPwdActivity;

import app.ui.binding.RegisterFormBinding;

public final class ForgetPwdVisibilityListener implements View.OnClickListener {
    public final         ForgetPwdActivity activity;

    public ForgetPwdVisibilityListener(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((RegisterFormBinding) activity.binding).thirdInput.setInputType(activity.passwordHidden ? 144 : 129);
        // The flag flips only after the input type is set, so the type is chosen from the old
        // state.
        activity.passwordHidden = !activity.passwordHidden;
    }
}
