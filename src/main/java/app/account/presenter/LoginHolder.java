/*
 * Pairs the context used for error toasts with the login view that a LoginCallback reports to.
 */
package app.account.presenter;

import android.content.Context;

import app.account.view.LoginView;

public class LoginHolder {

    public final Context context;
    public final LoginView view;

    public LoginHolder(Context context, LoginView view) {
        this.context = context;
        this.view = view;
    }
}
