/*
 * Hides the second text view of the password-change dialog; GONE also removes it from the layout,
 * unlike INVISIBLE.
 */
package app.ui.dialog;

import android.view.View;

public final class HideViewRunnable implements Runnable {
  public final UpdatePasswordDialog dialog;

  public HideViewRunnable(UpdatePasswordDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    this.dialog.binding.textTwo.setVisibility(View.GONE);
  }
}
