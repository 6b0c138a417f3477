/*
 * Handles the agree button. It closes the dialog, stores the agreement in shared preferences and
 * starts crash reporting. It then opens the main screen if a login flag is stored, or the login
 * screen otherwise, and finishes the starting activity.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.common.SharedPrefsUtil;

import com.tencent.bugly.crashreport.CrashReport;
import com.fenlerix.aikewulianclient.activity.LoginActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.activity.StartActivity;

public final class AgreementAcceptListener implements View.OnClickListener {
  public final AgreementDialog dialog;
  public final AgreementDialog.AgreementCallback listener;

  public AgreementAcceptListener(AgreementDialog dialog, AgreementDialog.AgreementCallback listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public final void onClick(View view) {

    dialog.dismiss();
    // The callback must be a StartActivity.AgreementHandler; any other implementation fails this
    // cast with a ClassCastException.
    StartActivity.AgreementHandler handler = (StartActivity.AgreementHandler) listener;
    Context context = handler.owner.context;
    SharedPrefsUtil.putBoolean(context, "key_is_agree", true);
    // Crash reporting starts only after the agreement flag has been saved.
    CrashReport.initCrashReport(handler.owner.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    Activity activity;
    Intent intent;
    if (SharedPrefsUtil.getBoolean(handler.owner.context, "key_is_login")) {
      activity = handler.owner;
      intent = new Intent(handler.owner.context, MainActivity.class);
    } else {
      activity = handler.owner;
      intent = new Intent(handler.owner.context, LoginActivity.class);
    }
    activity.startActivity(intent);
    // The start activity closes once the next screen has been launched.
    handler.owner.finish();
  }
}
