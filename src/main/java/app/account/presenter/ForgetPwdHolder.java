/*
 * Pairs the context used for error toasts with the forgot-password view that a ForgetPwdCallback
 * reports to.
 */
package app.account.presenter;

import android.content.Context;

import app.account.view.ForgetPwdView;

public class ForgetPwdHolder {

    public final Context context;
    public final ForgetPwdView view;

    public ForgetPwdHolder(Context context, ForgetPwdView view) {
        this.context = context;
        this.view = view;
    }
}
