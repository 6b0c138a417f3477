/*
 * Validates the forgot-password form and, when every field passes, sends a reset request through
 * the API. The checks run in the order email, code, password; the first one that fails shows a
 * single toast and stops. When all pass, the presenter's view shows loading and the request is
 * enqueued asynchronously, with a ForgetPwdCallback built from the same holder handling the reply.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ForgetPwdActivity;
import com.fenlerix.aikewulianclient.http.requests.ForgetPwdRequest;
import app.account.presenter.ForgetPwdCallback;
import app.account.presenter.ForgetPwdHolder;
import app.net.ApiClient;
import app.ui.binding.RegisterFormBinding;
import app.util.CommonUtils;

public final class ForgetPwdSubmitListener implements View.OnClickListener {
    public final ForgetPwdActivity activity;

    public ForgetPwdSubmitListener(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    @Override
    public final void onClick(View view) {
        // secondInput holds the email, firstInput the verification code and thirdInput the new
        // password.
        String emailText = ((RegisterFormBinding)activity.binding).secondInput.getText().toString();

        if (TextUtils.isEmpty(emailText)) {
            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.input_email));
        } else if (!CommonUtils.isEmail(emailText)) {
            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.email_is_illegal));
        } else {
            String codeText = ((RegisterFormBinding)activity.binding).firstInput.getText().toString();

            if (TextUtils.isEmpty(codeText)) {
                CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.input_code));
            } else if (codeText.length() != 6) {
                CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.code_length_is_6));
            } else {
                String passwordText = ((RegisterFormBinding)activity.binding).thirdInput.getText().toString();

                // Passwords of 6 to 12 characters pass; one of 5 or 13 characters gets the same
                // toast as an empty one.
                if (TextUtils.isEmpty(passwordText) || passwordText.length() < 6 || passwordText.length() > 12) {
                    CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.input_new_pwd));
                } else {
                    ForgetPwdRequest request = new ForgetPwdRequest();
                    request.email = emailText;
                    request.code = codeText;
                    // Only the result of CommonUtils.md5Hex goes into the request; the typed
                    // password is not put in it.
                    request.newPwd = CommonUtils.md5Hex(passwordText);

                    ForgetPwdHolder holder = activity.presenter;
                    // Loading is shown before enqueue, so it is already visible while the call
                    // runs.
                    holder.view.showLoading(holder.context);
                    ApiClient.instance.createApi().forgetPwd(request).enqueue(new ForgetPwdCallback(holder));

                }
            }
        }
    }
}
