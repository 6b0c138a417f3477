/*
 * Validates the password-change form. When it passes, it copies the old and new passwords into the
 * device configure activity and closes the dialog; otherwise it shows a single error message in
 * the dialog.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import app.ui.binding.DeviceConfigureBinding;
import app.ui.listener.DeviceConfigCallback;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class PasswordConfirmListener implements View.OnClickListener {
  public final UpdatePasswordDialog dialog;

  public PasswordConfirmListener(UpdatePasswordDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {

    String oldPasswordStr = dialog.binding.inputThree.getText().toString();
    String hintContent;
    // every password must be exactly 6 characters
    if (!TextUtils.isEmpty(oldPasswordStr) && oldPasswordStr.length() == 6) {
      String newPasswordStr = dialog.binding.inputTwo.getText().toString();
      if (!TextUtils.isEmpty(newPasswordStr) && newPasswordStr.length() == 6) {
        String confirmPasswordStr = dialog.binding.inputOne.getText().toString();
        if (!TextUtils.isEmpty(confirmPasswordStr) && confirmPasswordStr.length() == 6) {
          if (TextUtils.equals(newPasswordStr, confirmPasswordStr)) {
            // The dialog's listener must be a DeviceConfigCallback; the activity's password field
            // is then set to show the old password.
            DeviceConfigureActivity activity = ((DeviceConfigCallback) dialog.listener).activity;
            activity.pwd = oldPasswordStr;
            activity.newPwd = newPasswordStr;
            ((DeviceConfigureBinding) activity.binding).etPwd.setText(oldPasswordStr);
            dialog.dismiss();
            return;
          }
          hintContent = dialog.getContext().getString(R.string.new_password_entered_twice_does_not_match);
        } else {
          // An invalid confirmation field gets the same prompt as an invalid new password.
          hintContent = dialog.getContext().getString(R.string.Please_enter_new_password);
        }
      } else {
        hintContent = dialog.getContext().getString(R.string.Please_enter_new_password);
      }

    } else {
      hintContent = dialog.getContext().getString(R.string.Please_enter_original_password);
    }
    dialog.showError(hintContent);
  }
}
