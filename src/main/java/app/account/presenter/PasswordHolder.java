/*
 * Pairs the context used for error toasts with the password view that a PasswordCallback reports
 * to.
 */
package app.account.presenter;

import android.content.Context;

import app.account.view.PasswordView;

public class PasswordHolder {

    public final Context context;
    public final PasswordView view;

    public PasswordHolder(Context context, PasswordView view) {
        this.context = context;
        this.view = view;
    }
}
