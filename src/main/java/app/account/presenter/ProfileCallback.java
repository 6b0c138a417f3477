/*
 * Passes a profile-update reply to the SimpleResultView in a ProfileHolder: loading is hidden
 * first on both outcomes, then the CommonResponse goes to onCommonSuccess or the error message is
 * toasted.
 */
package app.account.presenter;

import app.net.BaseCallback;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.http.responses.BaseResponse;
import com.fenlerix.aikewulianclient.http.responses.CommonResponse;

import java.util.Objects;

public class ProfileCallback extends BaseCallback {

    public final ProfileHolder holder;

    public ProfileCallback(ProfileHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // The cast assumes this call always yields a CommonResponse.
        CommonResponse commonResponse = (CommonResponse) baseResponse;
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
