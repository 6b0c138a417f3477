/*
 * Toggles the registration screen's password field between shown and hidden text on each click,
 * tracking the state in the activity's passwordHidden flag.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.RegisterActivity;

import app.ui.binding.SettingsFormBinding;

public final class RegisterPasswordVisibilityListener implements View.OnClickListener {
    public final         RegisterActivity activity;

    public RegisterPasswordVisibilityListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        (activity.passwordHidden ? ((SettingsFormBinding) activity.binding).etPassword : ((SettingsFormBinding) activity.binding).etPassword).setInputType(activity.passwordHidden ? 144 : 129);
        // Only etPassword changes, whichever way the flag stands. The flag flips after the input
        // type is chosen.
        activity.passwordHidden = !activity.passwordHidden;
    }
}
