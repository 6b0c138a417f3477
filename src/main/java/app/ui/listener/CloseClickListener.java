/*
 * Finishes the held ForgetPwdActivity on any click it is registered for, returning to whichever
 * screen lies beneath it.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.ForgetPwdActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final ForgetPwdActivity activity;

    public CloseClickListener(ForgetPwdActivity forgetPwdActivity) {
        activity = forgetPwdActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
