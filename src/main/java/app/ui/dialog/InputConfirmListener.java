/*
 * Confirm handler for the password input dialog. It checks the typed text and hands it to the
 * dialog's input listener, leaving the dialog open in either case.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import app.util.CommonUtils;

public final class InputConfirmListener implements View.OnClickListener {
  public final InputPasswordDialog dialog;
  public final String emptyHint;

  public InputConfirmListener(InputPasswordDialog dialog, String emptyHint) {
    this.dialog = dialog;
    this.emptyHint = emptyHint;
  }

  @Override
  public final void onClick(View view) {

    // The text is trimmed, so input of only spaces counts as empty, and the listener receives the
    // text without surrounding spaces.
    String input = dialog.binding.etInput.getText().toString().trim();
    if (TextUtils.isEmpty(input)) {
      CommonUtils.showCenteredShortToast(dialog.getContext(), emptyHint);
    } else {
      InputPasswordDialog.OnInputListener listener = dialog.listener;
      if (listener != null) {
        listener.onInput(view, input);
      }
    }
  }
}
