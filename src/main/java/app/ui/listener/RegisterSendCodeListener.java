/*
 * Checks the email field on the register form. If the email is filled in and well formed, a
 * SendCodePresenter is asked to send a code to it. Otherwise a centered toast names the problem.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import app.ui.binding.SettingsFormBinding;
import app.account.presenter.SendCodePresenter;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.RegisterActivity;

public final class RegisterSendCodeListener implements View.OnClickListener {
    public final RegisterActivity activity;

    @Override
    public final void onClick(View unusedView) {

        // The text is not trimmed, so any surrounding spaces reach isEmail exactly as typed.
        String email = ((SettingsFormBinding) activity.binding).etEmail.getText().toString();

        if (TextUtils.isEmpty(email)) {
            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.input_email));
            return;
        }
        if (!CommonUtils.isEmail(email)) {
            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.email_is_illegal));
        } else {
            // Each valid click builds a new presenter, passing it the activity along with its
            // context.
            new SendCodePresenter(activity.context, activity).sendCode(email, 1);

        }
    }

    public RegisterSendCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }
}
