/*
 * Click handler that dismisses the password-change dialog it was built with.
 */
package app.ui.dialog;

import android.view.View;

public final class CloseListener implements View.OnClickListener {
  public final UpdatePasswordDialog dialog;

  public CloseListener(UpdatePasswordDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
