/*
 * Handles the export dialog's confirm click. It checks that a name was typed and picks CSV or PDF
 * from the radio buttons. It then starts the matching export job on an I/O thread, with results
 * delivered on the main thread. The job gets the device details activity and a file name made of
 * the typed name plus the format's extension. The dialog held by the callback is dismissed after
 * the job is subscribed.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import app.ui.binding.RadioInputBinding;
import app.ui.listener.CsvExportTask;
import app.ui.listener.DeviceDetailsCallback;
import app.ui.listener.ExportErrorCallback;
import app.ui.listener.ExportFailureHandler;
import app.ui.listener.ExportSuccessCallback;
import app.ui.listener.PdfReportWriter;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

public final class ExportConfirmListener implements View.OnClickListener {
  public final ExportDialog dialog;
  public final RadioInputBinding binding;

  public ExportConfirmListener(ExportDialog dialog, RadioInputBinding binding) {
    this.dialog = dialog;
    this.binding = binding;
  }

  @Override
  public final void onClick(View view) {
    ExportDialog exportDialog = this.dialog;

    ExportDialog.ExportFormat CSV = ExportDialog.ExportFormat.CSV;
    ExportDialog.ExportFormat PDF = ExportDialog.ExportFormat.PDF;
    String name = binding.input.getText().toString();
    // An empty name shows a toast and leaves the dialog open; the text is not trimmed, so a name
    // of only spaces passes.
    if (TextUtils.isEmpty(name)) {
      CommonUtils.showShortToast(
          exportDialog.getContext(), exportDialog.getContext().getString(R.string.input_data_name));
    } else {
      // The first radio button means CSV; anything else, including neither being checked, gives
      // PDF.
      ExportDialog.ExportFormat format = binding.radioOne.isChecked() ? CSV : PDF;
      ExportDialog.ExportCallback callback = exportDialog.listener;
      // With no callback set, nothing is exported and nothing is dismissed.
      if (callback != null) {
        DeviceDetailsCallback deviceDetailsCallback = (DeviceDetailsCallback) callback;
        DeviceDetailsActivity activity = deviceDetailsCallback.activity;
        Dialog dialog = deviceDetailsCallback.wrapper;
        io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> onSubscribe = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        if (format == PDF) {
          // For example, the name "report" gives "report.pdf".
          String fileName = name + format.extension;
          PdfReportWriter writer = new PdfReportWriter(activity, fileName);
          // PDF errors go to ExportFailureHandler and CSV errors to ExportErrorCallback; success
          // goes to ExportSuccessCallback for both.
          io.reactivex.Observable.create(writer)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new ExportSuccessCallback(activity), new ExportFailureHandler(activity), onComplete, onSubscribe);
        } else if (format == CSV) {
          String fileName = name + format.extension;
          CsvExportTask task = new CsvExportTask(activity, fileName);
          io.reactivex.Observable.create(task)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new ExportSuccessCallback(activity), new ExportErrorCallback(activity), onComplete, onSubscribe);
        }
        // Runs right after subscribing, so the dialog closes before the export completes.
        dialog.dismiss();
      }
    }
  }
}
