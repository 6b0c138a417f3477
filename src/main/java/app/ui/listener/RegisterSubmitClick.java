/*
 * Click handler for the register button. It checks the form in a fixed order and shows a short
 * toast for the first check that fails: email present, email format, code present, code length,
 * password length, then the agreement box. A form that passes every check has loading shown
 * through the presenter's view, and a RegisterRequest is enqueued with a RegisterCallback that
 * wraps the same holder.
 */
package app.ui.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.account.presenter.RegisterCallback;
import app.account.presenter.RegisterHolder;
import app.net.ApiClient;
import app.ui.binding.SettingsFormBinding;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.RegisterActivity;
import com.fenlerix.aikewulianclient.http.requests.RegisterRequest;

public final class RegisterSubmitClick implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterSubmitClick(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String email = ((SettingsFormBinding) activity.binding).etEmail.getText().toString();
        Context context;
        int messageId;
        if (TextUtils.isEmpty(email)) {
            context = activity.context;
            messageId = R.string.input_email;
        } else if (!CommonUtils.isEmail(email)) {
            context = activity.context;
            messageId = R.string.email_is_illegal;
        } else {
            String code = ((SettingsFormBinding) activity.binding).etCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                context = activity.context;
                messageId = R.string.input_code;
            } else if (code.length() != 6) {
                context = activity.context;
                messageId = R.string.code_length_is_6;
            } else {
                String password = ((SettingsFormBinding) activity.binding).etPassword.getText().toString();
                // The password length must be between 6 and 12 inclusive. An empty, 5-character or
                // 13-character password all get the same input_password message.
                if (!TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 12) {
                    // The agreement box is checked last, so its message appears only once every
                    // text field is valid.
                    if (((SettingsFormBinding) activity.binding).cbAgreement.isChecked()) {
                        RegisterRequest request = new RegisterRequest();
                        request.email = email;
                        request.code = code;
                        // The password is sent as the MD5 hex digest from CommonUtils.md5Hex, not
                        // as typed.
                        request.password = CommonUtils.md5Hex(password);
                        RegisterHolder holder = activity.presenter;

                        // Loading is shown before the request is enqueued. enqueue returns at
                        // once, and the response arrives later in RegisterCallback.
                        holder.view.showLoading(holder.context);
                        ApiClient.instance.createApi().register(request).enqueue(new RegisterCallback(holder));
                        return;
                    }
                    context = activity.context;
                    messageId = R.string.please_user_agreement;
                } else {
                    context = activity.context;
                    messageId = R.string.input_password;
                }
            }
        }
        // Only a failed check reaches this line; a successful submit returns earlier.
        CommonUtils.showShortToast(context, activity.getString(messageId));

    }
}
