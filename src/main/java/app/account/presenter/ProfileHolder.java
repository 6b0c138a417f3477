/*
 * Pairs the context used for error toasts with the result view that a ProfileCallback reports to.
 */
package app.account.presenter;

import android.content.Context;

import app.account.view.SimpleResultView;

public class ProfileHolder {

    public final Context context;
    public final SimpleResultView view;

    public ProfileHolder(Context context, SimpleResultView view) {
        this.context = context;
        this.view = view;
    }
}
