/*
 * Submits the new email and verification code on the second update-email step. Checks run in
 * order: the email must be present, the email must pass CommonUtils.isEmail, the code must be
 * present, and the code must be exactly 6 characters. The first failing check shows its own toast
 * and stops; if all pass, an UpdateEmailRequest is sent asynchronously, with ResultCallback
 * handling the reply.
 */
package app.ui.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.account.presenter.ResultCallback;
import app.account.presenter.ResultHolder;
import app.net.ApiClient;
import app.ui.binding.TwoInputBinding;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.UpdateEmailStep2Activity;
import com.fenlerix.aikewulianclient.http.requests.UpdateEmailRequest;

public final class UpdateEmailClickListener implements View.OnClickListener {
    public final UpdateEmailStep2Activity activity;

    public UpdateEmailClickListener(UpdateEmailStep2Activity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        String email = ((TwoInputBinding) activity.binding).emailEdit.getText().toString();
        Context context;
        int resId;
        if (TextUtils.isEmpty(email)) {
            context = activity.context;
            resId = R.string.input_email;
        } else if (!CommonUtils.isEmail(email)) {
            context = activity.context;
            resId = R.string.email_is_illegal;
        } else {
            // The code is read only after the email is valid, so an email error always takes
            // priority.
            String code = ((TwoInputBinding) activity.binding).codeEdit.getText().toString();
            if (TextUtils.isEmpty(code)) {
                context = activity.context;
                resId = R.string.input_code;
            } else {
                // Only length is checked, so "12345" shows the length toast while any 6 characters
                // pass, digits or not.
                if (code.length() == 6) {
                    ResultHolder holder = new ResultHolder(activity.context, activity);
                    UpdateEmailRequest request = new UpdateEmailRequest();
                    request.newEmail = email;
                    request.code = code;
                    // Loading is shown through the holder's view before the request is queued,
                    // leaving ResultCallback to handle the outcome.
                    holder.view.showLoading(holder.context);
                    ApiClient.instance.createApi().updateEmail(request).enqueue(new ResultCallback(holder));
                    return;
                }
                context = activity.context;
                resId = R.string.code_length_is_6;
            }
        }
        CommonUtils.showShortToast(context, activity.getString(resId));

    }
}
