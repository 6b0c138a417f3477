/*
 * Shows a notice dialog with a single confirm button whose click goes to the listener passed in.
 * The dialog attaches that listener unchanged, so closing the dialog is left to it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlerix.aikewulianclient.R;

public class BluetoothNotOpenDialog extends Dialog {

  public BluetoothNotOpenDialog(Context context, View.OnClickListener listener) {
    super(context, R.style.MyDialog);
    View inflate = this.getLayoutInflater().inflate(R.layout.dialog_bluetooth_not_open, null, false);
    int id = R.id.btnEnsure;

    TextView ensure = (TextView) inflate.findViewById(id);

    if (ensure != null) {
      this.setContentView(((RelativeLayout) inflate));
      ensure.setOnClickListener(listener);

    } else {
      Resources resources = inflate.getResources();
      // Names the missing view in the exception, so a layout mismatch shows up at construction.
      String missingId = resources.getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
