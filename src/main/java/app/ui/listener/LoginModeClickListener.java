/*
 * Switches the login form to its first layout. firstLayout is shown, and secondLayout is hidden
 * with GONE so it takes no space.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.LoginActivity;

import app.ui.binding.DetailFormBinding;

public final class LoginModeClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginModeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ((DetailFormBinding) activity.binding).firstLayout.setVisibility(View.VISIBLE);
        ((DetailFormBinding) activity.binding).secondLayout.setVisibility(View.GONE);
        // The chosen mode is stored on the activity as 1 for whichever code reads loginMode.
        activity.loginMode = 1;
    }
}
