/*
 * Pairs the context used for error toasts with the registration view that a RegisterCallback
 * reports to.
 */
package app.account.presenter;

import android.content.Context;

import app.account.view.RegisterView;

public class RegisterHolder {

    public final Context context;
    public final RegisterView view;

    public RegisterHolder(Context context, RegisterView view) {
        this.context = context;
        this.view = view;
    }
}
