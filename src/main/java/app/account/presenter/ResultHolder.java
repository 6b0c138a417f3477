/*
 * Pairs the context used for error toasts with the result view that a ResultCallback reports to.
 */
package app.account.presenter;

import android.content.Context;

import app.account.view.SimpleResultView;

public class ResultHolder {

    public final Context context;
    public final SimpleResultView view;

    public ResultHolder(Context context, SimpleResultView view) {
        this.context = context;
        this.view = view;
    }
}
