/*
 * Requests a verification code for an account and reports to a CodeSendView. sendCode shows
 * loading and enqueues the call; the callback hides loading on both outcomes, then calls
 * onCodeSent on success or toasts the error message.
 */
package app.account.presenter;

import android.content.Context;

import app.account.view.CodeSendView;
import app.net.ApiClient;
import app.net.BaseCallback;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.http.responses.BaseResponse;
import com.fenlerix.aikewulianclient.http.responses.CommonResponse;

import java.util.Objects;

public class SendCodePresenter {

    public final Context context;
    public final CodeSendView view;

    public SendCodePresenter(Context context, CodeSendView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * account and type go to sendVerifyCode unchanged; no check is made on them here.
     */
    public void sendCode(String account, int type) {
        view.showLoading(context);
        ApiClient.instance.createApi().sendVerifyCode(account, type).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                CommonResponse response = (CommonResponse) baseResponse;
                view.hideLoading();
                view.onCodeSent();
            }

            @Override
            public void onError(String errorMsg) {
                // Errors reach the view only through hideLoading, since CodeSendView has no
                // failure method.
                view.hideLoading();
                Objects.requireNonNull(view);
                CommonUtils.showShortToast(context, errorMsg);
            }
        });
    }
}
