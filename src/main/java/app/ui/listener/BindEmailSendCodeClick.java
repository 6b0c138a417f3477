/*
 * Click handler for the bind-email screen's send-code button. It reads the email field and either
 * asks SendCodePresenter to send a code or shows a short toast. An empty field gives input_email
 * and a malformed address gives email_is_illegal; only an address that passes CommonUtils.isEmail
 * reaches the presenter, with the activity as its view.
 */
package app.ui.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.account.presenter.SendCodePresenter;
import app.ui.binding.LoginFormBinding;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.BindEmailActivity;

public final class BindEmailSendCodeClick implements View.OnClickListener {
    public final BindEmailActivity activity;

    public BindEmailSendCodeClick(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String email = ((LoginFormBinding) activity.binding).etEmail.getText().toString();
        Context context;
        int messageId;
        if (TextUtils.isEmpty(email)) {
            context = activity.context;
            messageId = R.string.input_email;
        } else {
            if (CommonUtils.isEmail(email)) {
                // The second argument 6 is passed as is; the login screen makes the same call with
                // 2.
                new SendCodePresenter(activity.context, activity).sendCode(email, 6);
                // Returns early so no toast follows a send request.
                return;
            }
            context = activity.context;
            messageId = R.string.email_is_illegal;
        }
        CommonUtils.showShortToast(context, activity.getString(messageId));

    }
}
