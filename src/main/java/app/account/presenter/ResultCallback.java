/*
 * Hides loading on either outcome, then hands a CommonResponse to the SimpleResultView in a
 * ResultHolder or toasts the error message. Its logic matches ProfileCallback, differing only in
 * the holder type.
 */
package app.account.presenter;

import app.net.BaseCallback;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.http.responses.BaseResponse;

import java.util.Objects;

public class ResultCallback extends BaseCallback {

    public final ResultHolder holder;

    public ResultCallback(ResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // The cast assumes the call behind this callback yields a CommonResponse.
        com.fenlerix.aikewulianclient.http.responses.CommonResponse commonResponse =
                (com.fenlerix.aikewulianclient.http.responses.CommonResponse) baseResponse;
        holder.view.hideLoading();
        holder.view.onCommonSuccess(commonResponse);
    }

    @Override
    public void onError(String errorMsg) {
        holder.view.hideLoading();
        Objects.requireNonNull(holder.view);
        CommonUtils.showShortToast(holder.context, errorMsg);
    }
}
