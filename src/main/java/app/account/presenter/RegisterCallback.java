/*
 * Handles the reply to a registration request for the view in a RegisterHolder. Success hides
 * loading, toasts the register_success string and closes the screen; an error hides loading and
 * toasts the message, keeping the form open.
 */
package app.account.presenter;

import app.net.BaseCallback;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.RegisterActivity;
import com.fenlerix.aikewulianclient.http.responses.BaseResponse;
import com.fenlerix.aikewulianclient.http.responses.CommonResponse;

import java.util.Objects;

public class RegisterCallback extends BaseCallback {

    public final RegisterHolder holder;

    public RegisterCallback(RegisterHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        CommonResponse commonResponse = (CommonResponse) baseResponse;
        holder.view.hideLoading();
        // Requires the view to be a RegisterActivity; any other RegisterView implementation throws
        // ClassCastException here.
        RegisterActivity activity = (RegisterActivity) holder.view;
        CommonUtils.showShortToast(activity.context,
                activity.getString(R.string.register_success));
        activity.finish();
    }

    @Override
    public void onError(String errorMsg) {
        holder.view.hideLoading();
        Objects.requireNonNull(holder.view);
        CommonUtils.showShortToast(holder.context, errorMsg);
    }
}
