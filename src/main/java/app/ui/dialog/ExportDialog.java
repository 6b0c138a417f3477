/*
 * Export dialog that asks for a data name and an output format. The constructor inflates the
 * layout, looks up each required view in turn and throws, naming the first missing one. Once all
 * are present it builds the binding. It wires the close icon to the cancel listener and the
 * confirm text to the confirm listener, both through DebouncedClickListener. The caller sets
 * listener after construction, and the confirm listener reads it only at click time.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.DebouncedClickListener;
import app.ui.binding.RadioInputBinding;

import com.fenlerix.aikewulianclient.R;

public class ExportDialog extends Dialog {

  /**
   * Stays null until the caller assigns it; while it is null, confirm does nothing after the name
   * check.
   */
  public ExportCallback listener;

  public ExportDialog(Context context) {
    super(context, R.style.MyDialog);
    View inflate = this.getLayoutInflater().inflate(R.layout.dialog_export_data, null, false);
    int id = R.id.etName;

    EditText name = (EditText) inflate.findViewById(R.id.etName);

    if (name != null) {
      id = R.id.ivClose;
      ImageView image = (ImageView) inflate.findViewById(R.id.ivClose);

      if (image != null) {
        id = R.id.radioGroup;
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.radioGroup);

        if (radioGroup != null) {
          id = R.id.rbCSV;
          RadioButton csv = (RadioButton) inflate.findViewById(R.id.rbCSV);

          if (csv != null) {
            id = R.id.rbPDF;
            RadioButton pdf = (RadioButton) inflate.findViewById(R.id.rbPDF);

            if (pdf != null) {
              id = R.id.tv_ensure;
              TextView text = (TextView) inflate.findViewById(R.id.tv_ensure);

              if (text != null) {
                id = R.id.tv_title;
                TextView title = (TextView) inflate.findViewById(R.id.tv_title);

                if (title != null) {
                  RadioInputBinding binding =
                      new RadioInputBinding(
                          ((RelativeLayout) inflate), name, image, radioGroup, csv, pdf, text, title);
                  this.setContentView(binding.root);
                  binding.image.setOnClickListener(
                      new DebouncedClickListener(new ExportCancelListener(ExportDialog.this)));
                  binding.text.setOnClickListener(
                      new DebouncedClickListener(new ExportConfirmListener(ExportDialog.this, binding)));
                  return;
                }
              }
            }
          }
        }
      }
    }

    String missingId = inflate.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Each constant carries the suffix appended to the typed name to form the output file name.
   */
  public enum ExportFormat {
    PDF(".pdf"),
    CSV(".csv");

    public String extension;

    ExportFormat(String extension) {
      this.extension = extension;
    }
  }

  /**
   * Declares no methods; the confirm listener casts the value to DeviceDetailsCallback to reach
   * its activity.
   */
  public interface ExportCallback {
  }
}
