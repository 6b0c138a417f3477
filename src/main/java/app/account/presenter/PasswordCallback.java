/*
 * Handles the reply to a password change for the view in a PasswordHolder. Success hides loading,
 * shows a fixed success toast and closes the screen; an error hides loading and toasts the
 * message, leaving the screen open.
 */
package app.account.presenter;

import app.net.BaseCallback;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.activity.UpdatePwdActivity;
import com.fenlerix.aikewulianclient.http.responses.BaseResponse;

import java.util.Objects;

public class PasswordCallback extends BaseCallback {

    public final PasswordHolder holder;

    public PasswordCallback(PasswordHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        com.fenlerix.aikewulianclient.http.responses.CommonResponse commonResponse =
                (com.fenlerix.aikewulianclient.http.responses.CommonResponse) baseResponse;
        holder.view.hideLoading();
        // Requires the view to be an UpdatePwdActivity; other PasswordView implementations throw
        // ClassCastException.
        UpdatePwdActivity activity = (UpdatePwdActivity) holder.view;
        CommonUtils.showShortToast(activity.context, "修改成功");
        activity.finish();
    }

    @Override
    public void onError(String errorMsg) {
        holder.view.hideLoading();
        Objects.requireNonNull(holder.view);
        CommonUtils.showShortToast(holder.context, errorMsg);
    }
}
