/*
 * Validates the login form and, if it is valid, builds a LoginRequest and hands it to the
 * activity's presenter. The email in secondEdit is checked first. Then loginMode picks the second
 * field: mode 0 reads a password from thirdEdit and mode 1 reads a code from firstEdit. Each
 * failed check shows one centered toast and sends nothing.
 */
package app.ui.listener;

import android.text.TextUtils;

import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.LoginActivity;
import com.fenlerix.aikewulianclient.http.requests.LoginRequest;

public final class LoginSubmitClickListener implements android.view.View.OnClickListener {
    public final LoginActivity activity;

    public LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        String email = activity.binding.secondEdit.getText().toString();
        if (TextUtils.isEmpty(email)) {
            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.input_email));
            return;
        }
        if (!CommonUtils.isEmail(email)) {
            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.email_is_illegal));
            return;
        }
        // Any loginMode other than 0 or 1 matches no case, so nothing is sent and no toast
        // appears.
        switch (activity.loginMode) {
            case 0:
                String password = activity.binding.thirdEdit.getText().toString();
                // A password must have 6 to 12 characters: 5 or 13 characters fail, while 6 and 12
                // pass.
                if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 12) {
                    CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.input_password));
                } else {
                    LoginRequest request = new LoginRequest();
                    request.email = email;
                    // Only the MD5 hex digest of the password goes into the request, not the typed
                    // text.
                    request.password = CommonUtils.md5Hex(password);
                    request.loginMode = activity.loginMode;
                    activity.presenter.login(request);
                }
                break;
            case 1:
                String code = activity.binding.firstEdit.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.input_code));
                } else {
                    // The code must be exactly 6 characters long; its characters are not checked
                    // to be digits.
                    if (code.length() == 6) {
                        LoginRequest request = new LoginRequest();
                        request.email = email;
                        request.code = code;
                        request.loginMode = activity.loginMode;
                        activity.presenter.login(request);
                    } else {
                        CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.code_length_is_6));
                    }
                }
                break;
        }
    }
}
