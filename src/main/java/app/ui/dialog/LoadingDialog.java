/*
 * Keeps one process-wide loading dialog: callers chain getInstance().build(context, msg).show()
 * and later call dismiss(). Because build replaces any earlier dialog, show and dismiss act only
 * on the most recently built one.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerix.aikewulianclient.R;

public class LoadingDialog {

    public Dialog dialog;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile LoadingDialog instance;

    public static LoadingDialog getInstance() {
        if (instance == null) {
            synchronized (LoadingDialog.class) {
                if (instance == null) {
                    instance = new LoadingDialog();
                }
            }
        }
        return instance;
    }

    public LoadingDialog build(Context context, String loadingMsg) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        View view = View.inflate(context, R.layout.dialog_loading, null);
        TextView tvContent = view.findViewById(R.id.id_tv_loading_dialog_text);
        // A null or empty message falls back to the default text.
        if (TextUtils.isEmpty(loadingMsg)) {
            loadingMsg = "加载中...";
        }
        tvContent.setText(loadingMsg);

        dialog = new Dialog(context, R.style.CustomProgressDialog);
        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Returns null without showing anything if build has not been called.
     */
    public Dialog show() {
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }
}
