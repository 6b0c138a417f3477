/*
 * Closes the given dialog on click; unlike the confirm listener, it calls no configured listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
  public final DialogConfig config;
  public final Dialog dialog;

  public CancelClickListener(DialogConfig config, Dialog dialog) {
    this.config = config;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
