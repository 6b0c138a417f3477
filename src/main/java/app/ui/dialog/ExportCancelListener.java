/*
 * Click handler for the export dialog's close icon; it only dismisses the dialog and starts no
 * export.
 */
package app.ui.dialog;

import android.view.View;

public final class ExportCancelListener implements View.OnClickListener {
  public final ExportDialog dialog;

  public ExportCancelListener(ExportDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
