/*
 * Turns the reply to a forgotten-password request into feedback for the view in a ForgetPwdHolder.
 * On success it hides loading, shows a fixed success toast and closes the screen; on an error it
 * hides loading and toasts the message, leaving the screen open.
 */
package app.account.presenter;

import app.net.BaseCallback;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.activity.ForgetPwdActivity;
import com.fenlerix.aikewulianclient.http.responses.BaseResponse;

import java.util.Objects;

public class ForgetPwdCallback extends BaseCallback {

    public final ForgetPwdHolder holder;

    public ForgetPwdCallback(ForgetPwdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        com.fenlerix.aikewulianclient.http.responses.CommonResponse commonResponse =
                (com.fenlerix.aikewulianclient.http.responses.CommonResponse) baseResponse;
        holder.view.hideLoading();
        // Requires the view to be a ForgetPwdActivity; any other ForgetPwdView implementation
        // throws ClassCastException here.
        ForgetPwdActivity activity = (ForgetPwdActivity) holder.view;
        CommonUtils.showShortToast(activity.context, "操作成功");

        activity.finish();
    }

    @Override
    public void onError(String errorMsg) {
        holder.view.hideLoading();
        Objects.requireNonNull(holder.view);
        CommonUtils.showShortToast(holder.context, errorMsg);
    }
}
