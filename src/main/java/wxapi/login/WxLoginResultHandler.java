/*
 * Receives the result of a WeChat openId login and routes the user. A successful response without
 * a user ID sends the user to email binding with the openId. A response with a user ID stores the
 * session in shared preferences and opens the main screen. Both success paths then finish the
 * entry activity and ask ActivityStack to finish LoginActivity instances, while a failure only
 * finishes the entry activity.
 */
package wxapi.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.common.ActivityStack;
import app.common.SharedPrefsUtil;
import app.util.CommonUtils;
import app.account.view.LoadingHelperKt;
import app.account.view.LoginView;

import com.fenlerix.aikewulianclient.activity.BindEmailActivity;
import com.fenlerix.aikewulianclient.activity.LoginActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.http.responses.LoginResponse;
import com.fenlerix.aikewulianclient.wxapi.WXEntryActivity;

public class WxLoginResultHandler implements LoginView {

    public final WXEntryActivity activity;
    public final String openId;

    public WxLoginResultHandler(WXEntryActivity activity, String openId) {
        this.activity = activity;
        this.openId = openId;
    }

    @Override
    public void onLoginSuccess(LoginResponse response) {
        Intent toIntent = null;
        // An empty or null userid routes to email binding; the server's message is shown, and the
        // openId is passed on as the "openId" extra.
        if (TextUtils.isEmpty(response.data.userid)) {
            // 跳转绑定邮箱界面
            CommonUtils.showShortToast(this.activity, response.msg);
            toIntent = new Intent(activity.context, BindEmailActivity.class).putExtra("openId", openId);
        } else {
            CommonUtils.showShortToast(activity.context, "登录成功");
            // Saves the login flag, token, user ID, username and nickname under fixed preference
            // keys before navigating.
            SharedPrefsUtil.putBoolean(activity.context, "key_is_login", true);
            SharedPrefsUtil.putString(activity.context, "key_token", response.data.token);
            SharedPrefsUtil.putString(activity.context, "key_userid", response.data.userid);
            SharedPrefsUtil.putString(activity.context, "key_username", response.data.username);
            SharedPrefsUtil.putString(activity.context, "key_nickname", response.data.nickname);
            toIntent = new Intent(activity.context, MainActivity.class);
        }
        activity.startActivity(toIntent);
        activity.finish();
        ActivityStack.getInstance().finishActivitiesByClass(LoginActivity.class);
    }

    @Override
    public void showLoading(Context context) {
        LoadingHelperKt.showLoading(this, context);
    }

    @Override
    public void hideLoading() {
        LoadingHelperKt.hideLoading(this);
    }

    @Override
    public void onLoginFailed() {
        this.activity.finish();
    }
}
