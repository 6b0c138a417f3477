/*
 * Builds a password-change dialog with old, new and confirmation fields, a close icon, a confirm
 * button, a title and an error line. The constructor inflates the layout, verifies every required
 * view and stores them in a ThreeInputBinding. It then hands click handling to a CloseListener and
 * a PasswordConfirmListener, each given this dialog. showError writes a message into the error
 * line and schedules follow-up work on it; it depends on the binding, which only a completed
 * constructor sets.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.ThreeInputBinding;

import com.fenlerix.aikewulianclient.R;

public class UpdatePasswordDialog extends Dialog {

    public interface UpdatePasswordListener {
    }

    /**
     * Final and assigned first in the constructor, so it is already in place before any click
     * handler can run; a null argument is stored as given.
     */
    public final UpdatePasswordListener listener;

    public ThreeInputBinding binding;

    public UpdatePasswordDialog(Context context, UpdatePasswordListener listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
        View root = getLayoutInflater().inflate(R.layout.dialog_update_password, null, false);
        // Each lookup first records its ID in missingId, so a null result makes the thrown
        // exception name that specific view.
        int missingId = R.id.etEnsurePwd;
        EditText ensurePwd = (EditText) root.findViewById(R.id.etEnsurePwd);
        if (ensurePwd != null) {
            missingId = R.id.etNewPwd;
            EditText newPwd = (EditText) root.findViewById(R.id.etNewPwd);
            if (newPwd != null) {
                missingId = R.id.etOldPwd;
                EditText oldPwd = (EditText) root.findViewById(R.id.etOldPwd);
                if (oldPwd != null) {
                    missingId = R.id.ivClose;
                    ImageView image = (ImageView) root.findViewById(R.id.ivClose);
                    if (image != null) {
                        missingId = R.id.tv_ensure;
                        TextView textOne = (TextView) root.findViewById(R.id.tv_ensure);
                        if (textOne != null) {
                            missingId = R.id.tvError;
                            TextView textTwo = (TextView) root.findViewById(R.id.tvError);
                            if (textTwo != null) {
                                missingId = R.id.tv_title;
                                TextView title = (TextView) root.findViewById(R.id.tv_title);
                                if (title != null) {
                                    RelativeLayout layout = (RelativeLayout) root;
                                    binding = new ThreeInputBinding(layout, ensurePwd, newPwd, oldPwd, image, textOne, textTwo, title);
                                    setContentView(layout);
                                    binding.image.setOnClickListener(new CloseListener(this));
                                    binding.textOne.setOnClickListener(new PasswordConfirmListener(this));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final void showError(String msg) {
        binding.textTwo.setText(msg);
        binding.textTwo.setVisibility(View.VISIBLE);
        // Posts a HideViewRunnable to run about 2000 ms later on the error view's queue. Each call
        // posts another one, so several errors in quick succession each queue their own.
        binding.textTwo.postDelayed(new HideViewRunnable(this), 2000);
    }
}
