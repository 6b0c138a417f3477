/*
 * Validates an email, a verification code and a password from the form, then sends them with the
 * activity's open id in a bind request. Checks run in order, and the first failure shows a
 * centered toast and stops. On success a loading view is shown, the request runs asynchronously,
 * and its reply goes to a LoginCallback.
 */
package app.ui.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.ui.binding.LoginFormBinding;
import app.account.presenter.LoginCallback;
import app.account.presenter.LoginHolder;
import app.net.ApiClient;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.BindEmailActivity;
import com.fenlerix.aikewulianclient.http.requests.BindWechatRequest;

public final class BindEmailSubmitListener implements View.OnClickListener {
    public final BindEmailActivity activity;

    @Override
    public final void onClick(View unusedView) {

        // The email comes from secondInput, the code from firstInput and the password from
        // thirdInput. None of them is trimmed.
        String registerInfo = ((LoginFormBinding) activity.binding).secondInput.getText().toString();

        if (TextUtils.isEmpty(registerInfo)) {
            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.input_email));
            return;
        }

        if (!CommonUtils.isEmail(registerInfo)) {

            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.email_is_illegal));
            return;
        }
        String code = ((LoginFormBinding) activity.binding).firstInput.getText().toString();

        if (TextUtils.isEmpty(code)) {
            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.input_code));
            return;
        }
        // The code must be exactly six characters long. Its characters are not checked, so letters
        // pass too.
        if (code.length() != 6) {
            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.code_length_is_6));
            return;
        }


        String registerPassword1 = ((LoginFormBinding) activity.binding).thirdInput.getText().toString();

        // Password length must be 6 to 12 inclusive. A password of 5 or 13 characters fails with
        // the input_password toast.
        if (TextUtils.isEmpty(registerPassword1) || registerPassword1.length() < 6 || registerPassword1.length() > 12) {
            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.input_password));
            return;
        }

        BindWechatRequest bindWechatRequest = new BindWechatRequest();

        bindWechatRequest.email = registerInfo;
        bindWechatRequest.code = code;
        // Only the md5Hex result of the password goes into the request.
        bindWechatRequest.password = CommonUtils.md5Hex(registerPassword1);
        bindWechatRequest.openid = activity.openId;



        Context ctx = activity.context;

        LoginHolder loginHolder = new LoginHolder(ctx, activity);
        // Loading is shown before the request is enqueued. The callback receives the LoginHolder
        // built from the same context and activity.
        activity.showLoading(ctx);
        ApiClient.instance
                .createApi()
                .bindWechat(bindWechatRequest)
                .enqueue(new LoginCallback(loginHolder));

    }

    public BindEmailSubmitListener(BindEmailActivity activity) {
        this.activity = activity;
    }
}
