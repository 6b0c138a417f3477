/*
 * Click handler that switches the login screen's password field between masked and plain text,
 * keeping the current mode in the activity's passwordHidden flag.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import app.ui.binding.DetailFormBinding;
import com.fenlerix.aikewulianclient.activity.LoginActivity;

public final class LoginPasswordToggle implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginPasswordToggle(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditText passwordInput;
        int inputType;
        // 144 shows the password as plain text, 129 masks it
        if (activity.passwordHidden) {
            passwordInput = ((DetailFormBinding) activity.binding).etPassword;
            inputType = 144;
        } else {
            passwordInput = ((DetailFormBinding) activity.binding).etPassword;
            inputType = 129;
        }
        passwordInput.setInputType(inputType);
        // The flag is flipped only after the new input type is applied, so each click reads the
        // mode being left and sets the opposite one.
        activity.passwordHidden ^= true;
    }

}
