/*
 * Validates the code and new password fields, then sends a password update. Each failed check only
 * picks a context and message, and the toast at the end shows that message. The valid path builds
 * the request, shows loading through the activity's presenter, enqueues the call and returns
 * early, so no toast is shown for it.
 */
package app.ui.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.UpdatePwdActivity;
import com.fenlerix.aikewulianclient.http.requests.UpdatePwdRequest;

import app.account.presenter.PasswordCallback;
import app.account.presenter.PasswordHolder;
import app.net.ApiClient;
import app.ui.binding.TwoInputThreeLabelBinding;
import app.util.CommonUtils;

public final class UpdatePwdClickListener implements View.OnClickListener {
    public final UpdatePwdActivity activity;

    public UpdatePwdClickListener(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int message;
        Context context;
        String code = ((TwoInputThreeLabelBinding) activity.binding).inputOne.getText().toString();
        if (TextUtils.isEmpty(code)) {
            context = activity.context;
            message = R.string.input_code;
        } else {
            // The code must be exactly 6 characters of any kind: "12345" shows code_length_is_6.
            if (code.length() != 6) {
                context = activity.context;
                message = R.string.code_length_is_6;
            } else {
                String newPwd = ((TwoInputThreeLabelBinding) activity.binding).inputTwo.getText().toString();
                // Length 6 to 12 inclusive passes; "abc" or a 13-character entry shows
                // input_new_pwd.
                if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6 || newPwd.length() > 12) {
                    context = activity.context;
                    message = R.string.input_new_pwd;
                } else {
                    UpdatePwdRequest request = new UpdatePwdRequest();
                    request.code = code;
                    // Only the MD5 hex of the new password goes into the request.
                    request.newPwd = CommonUtils.md5Hex(newPwd);
                    PasswordHolder presenter = activity.presenter;
                    presenter.view.showLoading(presenter.context);
                    // The call runs asynchronously, and its response or failure is handled by
                    // PasswordCallback with the same presenter.
                    ApiClient.instance.createApi().updatePwd(request).enqueue(new PasswordCallback(presenter));

                    return;
                }
            }
        }
        // Reached only from a failed check, with the message chosen by the first check that
        // failed.
        CommonUtils.showCenteredShortToast(context, activity.getString(message));
    }
}
