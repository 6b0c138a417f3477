/*
 * Checks the email typed on the second update-email step and asks for a code to be sent to it. An
 * empty field or an address that fails CommonUtils.isEmail shows a short toast; a valid address
 * goes to SendCodePresenter.
 */
package app.ui.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.account.presenter.SendCodePresenter;
import app.ui.binding.TwoInputBinding;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.UpdateEmailStep2Activity;

public final class EmailSubmitClickListener implements View.OnClickListener {
    public final UpdateEmailStep2Activity owner;

    public EmailSubmitClickListener(UpdateEmailStep2Activity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        String email = ((TwoInputBinding) owner.binding).emailEdit.getText().toString();
        Context context;
        int resId;
        if (TextUtils.isEmpty(email)) {
            context = owner.context;
            resId = R.string.input_email;
        } else {
            if (CommonUtils.isEmail(email)) {
                // The presenter gets the owner activity as its view and the value 5 as the
                // send-code type; returning here skips the toast below.
                new SendCodePresenter(owner.context, owner).sendCode(email, 5);
                return;
            }
            context = owner.context;
            resId = R.string.email_is_illegal;
        }
        // Reached only on the two failure paths, with the context and message chosen above.
        CommonUtils.showShortToast(context, owner.getString(resId));

    }
}
