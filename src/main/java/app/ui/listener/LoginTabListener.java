/*
 * Switches the login form to its first layout, hides the second, and records mode 0.
 */
package app.ui.listener;

import android.view.View;

import app.ui.binding.DetailFormBinding;
import com.fenlerix.aikewulianclient.activity.LoginActivity;

public final class LoginTabListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(View unusedView) {
        ((DetailFormBinding) activity.binding).firstLoginLayout.setVisibility(View.VISIBLE);
        ((DetailFormBinding) activity.binding).secondLoginLayout.setVisibility(View.GONE);
        // loginMode 0 goes with firstLoginLayout being visible, so the two must always change
        // together.
        activity.loginMode = 0;
    }

    public LoginTabListener(LoginActivity activity) {
        this.activity = activity;
    }
}
