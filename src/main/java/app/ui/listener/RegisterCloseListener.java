/*
 * Finishes the registration activity when the attached view is clicked, so this control simply
 * leaves the screen.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.RegisterActivity;

public final class RegisterCloseListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterCloseListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
