/*
 * Click handler that switches the bind-email password field between masked and visible text, using
 * the activity's passwordHidden flag as the shared record of the current mode.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import app.ui.binding.LoginFormBinding;
import com.fenlerix.aikewulianclient.activity.BindEmailActivity;

public final class BindEmailPasswordToggle implements View.OnClickListener {
    public final BindEmailActivity activity;

    public BindEmailPasswordToggle(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditText passwordInput;
        int inputType;
        // 144 shows the password as plain text, 129 masks it
        if (activity.passwordHidden) {
            passwordInput = ((LoginFormBinding) activity.binding).etPassword;
            inputType = 144;
        } else {
            passwordInput = ((LoginFormBinding) activity.binding).etPassword;
            inputType = 129;
        }
        passwordInput.setInputType(inputType);
        // The flag is flipped after the input type is set: starting from true, a click applies 144
        // and leaves the flag false, so the next click applies 129.
        activity.passwordHidden ^= true;
    }
}
