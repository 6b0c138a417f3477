/*
 * Pairs the context used for error toasts with the nickname view that a NicknameCallback reports
 * to.
 */
package app.account.presenter;

import android.content.Context;

import app.account.view.NicknameView;

public class NicknameHolder {

    public final Context context;
    public final NicknameView view;

    public NicknameHolder(Context context, NicknameView view) {
        this.context = context;
        this.view = view;
    }
}
