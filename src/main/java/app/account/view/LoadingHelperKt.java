/*
 * Static helpers that drive the shared LoadingDialog instance: show builds it for the given
 * context before displaying it, and hide dismisses that same instance.
 */
package app.account.view;

import android.content.Context;

import app.ui.dialog.LoadingDialog;

public final class LoadingHelperKt {

    public static void showLoading(BaseView view, Context context) {
        LoadingDialog dialog = LoadingDialog.getInstance();
        dialog.build(context, "");
        dialog.show();
    }

    public static void hideLoading(BaseView view) {
        LoadingDialog.getInstance().dismiss();
    }
}
