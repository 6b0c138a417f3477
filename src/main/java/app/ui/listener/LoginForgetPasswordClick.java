/*
 * Click handler on the login screen that opens ForgetPwdActivity with an explicit intent built
 * from the activity's context. The login activity is not finished here.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.ForgetPwdActivity;
import com.fenlerix.aikewulianclient.activity.LoginActivity;

public final class LoginForgetPasswordClick implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginForgetPasswordClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.context, ForgetPwdActivity.class));
    }

}
