/*
 * On each click, creates a new SendCodePresenter for the activity and asks it to send a code for
 * activity.username, passing 5 as the second argument.
 */
package app.ui.listener;

import app.account.presenter.SendCodePresenter;
import com.fenlerix.aikewulianclient.activity.UpdateEmailStep1Activity;

public final class SendEmailCodeClickListener implements android.view.View.OnClickListener {
    public final UpdateEmailStep1Activity activity;

    public SendEmailCodeClickListener(UpdateEmailStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        new SendCodePresenter(activity.context, activity)
                .sendCode(activity.username, 5);
    }
}
