/*
 * Click handler that closes the password input dialog it was built with, without reading or
 * passing on the typed input.
 */
package app.ui.dialog;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
  public final InputPasswordDialog dialog;

  public DialogDismissListener(InputPasswordDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
