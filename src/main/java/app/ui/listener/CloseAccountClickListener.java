/*
 * Builds and shows a two-button confirmation dialog for closing the account. It puts the title,
 * message, button text and a CloseAccountConfirmListener into a DialogConfig, then inflates the
 * common dialog layout. The cancel and confirm buttons each get that config and the dialog through
 * CancelClickListener and ConfirmClickListener. Each of those is wrapped in a
 * DebouncedClickListener.
 */
package app.ui.listener;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;

import app.common.DebouncedClickListener;
import app.ui.dialog.CancelClickListener;
import app.ui.dialog.ConfirmClickListener;
import app.ui.dialog.DialogConfig;

/**
 * Shows the account-close confirmation dialog. Confirming runs CloseAccountConfirmListener.
 */
public final class CloseAccountClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public CloseAccountClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogConfig config = new DialogConfig(activity.context);
        config.title = activity.getString(R.string.Notice);
        config.message = activity.getString(R.string.ensure_close_account);
        config.buttonText = activity.getString(R.string.cancel);
        config.buttonText = activity.getString(R.string.ensure);
        // The confirm listener travels inside config. ConfirmClickListener receives config and the
        // dialog below, so this is how confirming reaches CloseAccountConfirmListener.
        config.clickListener = new CloseAccountConfirmListener(activity);
        /**
         * 创建对话框
         */
        Dialog dialog = new Dialog(config.context, R.style.MyDialog);
        // With a null root, the inflated view is not attached anywhere; setContentView below makes
        // it the dialog's whole content.
        View contentView = View.inflate(config.context, R.layout.dialog_common, null);
        TextView title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView content = (TextView) contentView.findViewById(R.id.tv_content);
        TextView ensure = (TextView) contentView.findViewById(R.id.tv_ensure);
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        dialog.setContentView(contentView);
        // An empty or null text leaves the layout's own text on that view instead of blanking it.
        if (!TextUtils.isEmpty(config.title)) title.setText(config.title);
        if (!TextUtils.isEmpty(config.message)) content.setText(config.message);
        if (!TextUtils.isEmpty(null)) cancel.setText(null);
        if (!TextUtils.isEmpty(config.buttonText)) ensure.setText(config.buttonText);
        cancel.setOnClickListener(new DebouncedClickListener(new CancelClickListener(config, dialog)));
        ensure.setOnClickListener(new DebouncedClickListener(new ConfirmClickListener(config, dialog)));
        // Nothing keeps a reference to the dialog after showing it; only the two button listeners
        // hold it, so they are the only way it gets closed from this code.
        dialog.show();
    }
}
