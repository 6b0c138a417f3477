/*
 * Checks the verification code typed into the activity's input field and, if it has exactly 6
 * characters, sends an UpdateEmailRequest through ApiClient. The request is queued asynchronously,
 * and its reply goes to a ProfileCallback built around a new ProfileHolder for this activity.
 */
package app.ui.listener;

import android.text.TextUtils;

import app.ui.binding.EditTitleBinding;
import app.util.CommonUtils;

import app.net.ApiClient;
import app.account.presenter.ProfileCallback;
import app.account.presenter.ProfileHolder;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.UpdateEmailStep1Activity;
import com.fenlerix.aikewulianclient.http.requests.UpdateEmailRequest;

public final class UpdateEmailSubmitClickListener implements android.view.View.OnClickListener {
    public final UpdateEmailStep1Activity activity;

    public UpdateEmailSubmitClickListener(UpdateEmailStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        // The binding is cast to EditTitleBinding to reach the input field, so the activity's
        // binding must be of that type or the cast throws.
        String code = ((EditTitleBinding) activity.binding).input.getText().toString();
        if (TextUtils.isEmpty(code)) {
            CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.input_code));
        } else {
            // A code of 5 or 7 characters gets the length toast and no request is sent.
            if (code.length() == 6) {
                ProfileHolder holder = new ProfileHolder(activity.context, activity);
                UpdateEmailRequest request = new UpdateEmailRequest();
                request.code = code;
                // The loading view is shown before the call is queued, so it is visible for the
                // whole request.
                holder.view.showLoading(holder.context);
                ApiClient.instance.createApi().updateEmail(request).enqueue(new ProfileCallback(holder));

            } else {
                CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.code_length_is_6));
            }
        }
    }
}
