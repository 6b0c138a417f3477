/*
 * Handles the decline button: closes the dialog and finishes the owning start activity, storing no
 * agreement flag.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.StartActivity;

public final class AgreementDeclineListener implements View.OnClickListener {
  public final AgreementDialog dialog;
  public final AgreementDialog.AgreementCallback listener;

  public AgreementDeclineListener(AgreementDialog dialog, AgreementDialog.AgreementCallback listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public final void onClick(View view) {

    dialog.dismiss();
    Activity activity = ((StartActivity.AgreementHandler) listener).owner;
    activity.finish();
  }
}
