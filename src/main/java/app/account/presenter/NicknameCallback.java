/*
 * Handles the reply to a nickname change for the main screen. The new nickname is captured at
 * construction; on success it is shown in the drawer, stored under key_nickname, a success toast
 * appears, and the nickname dialog is closed if set. An error only hides loading and toasts the
 * message.
 */
package app.account.presenter;

import android.app.Dialog;

import app.net.BaseCallback;
import app.util.CommonUtils;
import app.common.SharedPrefsUtil;
import app.ui.binding.HomeDrawerBinding;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.http.responses.BaseResponse;
import com.fenlerix.aikewulianclient.http.responses.CommonResponse;

import java.util.Objects;

public class NicknameCallback extends BaseCallback {

    public final NicknameHolder holder;
    public final String nickname;

    public NicknameCallback(NicknameHolder holder, String nickname) {
        this.holder = holder;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        CommonResponse commonResponse = (CommonResponse) baseResponse;
        holder.view.hideLoading();
        // 更新界面上的昵称并保存到本地
        MainActivity activity = (MainActivity) holder.view;
        ((HomeDrawerBinding) activity.binding).tvNickname.setText(nickname);
        SharedPrefsUtil.putString(activity.context, "key_nickname", nickname);
        CommonUtils.showShortToast(activity.context, activity.getString(R.string.update_success));
        Dialog dialog = activity.nicknameDialog;
        // The null check skips the dismiss when no dialog is set on the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onError(String errorMsg) {
        holder.view.hideLoading();
        Objects.requireNonNull(holder.view);
        CommonUtils.showShortToast(holder.context, errorMsg);
    }
}
