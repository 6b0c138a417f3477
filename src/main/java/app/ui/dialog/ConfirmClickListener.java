/*
 * Confirm click handler: dismisses the dialog, then passes the same click on to the listener
 * stored in the config, if one is set.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
  public final DialogConfig config;
  public final Dialog dialog;

  public ConfirmClickListener(DialogConfig config, Dialog dialog) {
    this.config = config;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // The dialog closes before the listener runs, so the listener finds it already dismissed.
    this.dialog.dismiss();
    View.OnClickListener clickListener = config.clickListener;
    if (clickListener != null) {
      clickListener.onClick(view);
    }
  }
}
