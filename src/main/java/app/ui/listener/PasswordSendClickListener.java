/*
 * Asks for a verification code to be sent to the account name held by the update-password screen
 * when the bound view is tapped.
 */
package app.ui.listener;

import android.view.View;

import app.account.presenter.SendCodePresenter;
import com.fenlerix.aikewulianclient.activity.UpdatePwdActivity;

public final class PasswordSendClickListener implements View.OnClickListener {
    public final UpdatePwdActivity activity;

    public PasswordSendClickListener(UpdatePwdActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        String account = activity.username;
        // The account name is passed on without any check, with the value 4 as the send-code type.
        new SendCodePresenter(activity.context, activity).sendCode(account, 4);
    }
}
