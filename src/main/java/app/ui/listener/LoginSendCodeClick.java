/*
 * Click handler for the login screen's send-code button. It checks the email field and either
 * requests a code through SendCodePresenter or shows a short toast naming the problem.
 */
package app.ui.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.account.presenter.SendCodePresenter;
import app.ui.binding.DetailFormBinding;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.LoginActivity;

public final class LoginSendCodeClick implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginSendCodeClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String email = ((DetailFormBinding) activity.binding).etEmail.getText().toString();
        Context context;
        int messageId;
        // The checks run in order: empty text gives input_email, then a failed CommonUtils.isEmail
        // check gives email_is_illegal.
        if (TextUtils.isEmpty(email)) {
            context = activity.context;
            messageId = R.string.input_email;
        } else {
            if (CommonUtils.isEmail(email)) {
                // This is the same call the bind-email screen makes, but with 2 as the second
                // argument; the activity serves as the presenter's view.
                new SendCodePresenter(activity.context, activity).sendCode(email, 2);
                return;
            }
            context = activity.context;
            messageId = R.string.email_is_illegal;
        }
        CommonUtils.showShortToast(context, activity.getString(messageId));

    }

}
