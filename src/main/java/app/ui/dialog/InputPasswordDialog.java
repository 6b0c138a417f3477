/*
 * Shows a modal dialog with a title, one text field, a confirm button and a close icon, and hands
 * the typed text to an OnInputListener set by the caller. The constructor inflates the layout,
 * checks that all four views exist, wraps them in a binding and wires the clicks. The listener
 * field is read only when confirm is tapped, so it can be assigned after construction as long as
 * that happens before the user confirms.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.CommonUtils;
import app.ui.binding.InputImageTextBinding;

import com.fenlerix.aikewulianclient.R;

public class InputPasswordDialog extends Dialog {

    public InputImageTextBinding binding;

    public OnInputListener listener;

    public InputPasswordDialog(Context context, String title, String hint) {
        super(context, R.style.MyDialog);
        View root = getLayoutInflater().inflate(R.layout.dialog_input_password, null, false);
        // missingId is updated before each lookup, so if a lookup returns null, the exception
        // thrown below names exactly that view.
        int missingId = R.id.etContent;
        EditText input = (EditText) root.findViewById(R.id.etContent);
        if (input != null) {
            missingId = R.id.ivClose;
            ImageView image = (ImageView) root.findViewById(R.id.ivClose);
            if (image != null) {
                missingId = R.id.tv_ensure;
                TextView textOne = (TextView) root.findViewById(R.id.tv_ensure);
                if (textOne != null) {
                    missingId = R.id.tv_title;
                    TextView textTwo = (TextView) root.findViewById(R.id.tv_title);
                    if (textTwo != null) {
                        // The layout's root must be a RelativeLayout; any other root type makes
                        // this cast throw.
                        RelativeLayout layout = (RelativeLayout) root;
                        binding = new InputImageTextBinding(layout, input, image, textOne, textTwo);
                        setContentView(layout);

                        binding.textTwo.setText(title);
                        binding.image.setOnClickListener(this::onViewClick);
                        binding.input.setHint(hint);

                        // Confirm reads the field first. Empty text reuses the hint as a toast and
                        // leaves the dialog open. Otherwise the listener, if one is set, receives
                        // the text, and then the dialog closes.
                        binding.textOne.setOnClickListener(v -> {
                            String oldPwd = binding.input.getText().toString();
                            if (TextUtils.isEmpty(oldPwd)) {
                                CommonUtils.showShortToast(getContext(), hint);
                                return;
                            }

                            if (listener != null) {
                                listener.onInput(v, oldPwd);
                            }

                            dismiss();
                        });
                        return;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    private void onViewClick(View v) {
        dismiss();
    }

    public interface OnInputListener {

        void onInput(View v, String inputText);
    }
}
