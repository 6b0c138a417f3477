/*
 * On click, reads the email from the forgot-password form. If it is well formed, a new send-code
 * presenter sends a code to it; otherwise a centered toast explains the problem.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ForgetPwdActivity;

import app.account.presenter.SendCodePresenter;
import app.ui.binding.RegisterFormBinding;
import app.util.CommonUtils;

public final class ForgetPwdSendCodeListener implements View.OnClickListener {
    public final         ForgetPwdActivity activity;

    public ForgetPwdSendCodeListener(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The binding is cast to the register form type, so this screen must be inflated with that
        // layout or the click throws ClassCastException.
        String email = ((RegisterFormBinding) activity.binding).etEmail.getText().toString();
        // Emptiness is tested before format, so blank input gets the "input email" message rather
        // than the "illegal" one.
        if (TextUtils.isEmpty(email)) {
            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.input_email));
        } else if (CommonUtils.isEmail(email)) {
            new SendCodePresenter(activity.context, activity).sendCode(email, 3);
        } else {
            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.email_is_illegal));
        }
    }
}
