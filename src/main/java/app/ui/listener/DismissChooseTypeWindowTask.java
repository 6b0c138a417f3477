/*
 * Closes ChooseDeviceTypeActivity's loading dialog through the NFC read callback.
 * UnsupportedTagTask posts it 2000 ms after showing its error, and it does nothing when the dialog
 * is null.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

public final class DismissChooseTypeWindowTask implements Runnable {
    public final ChooseDeviceTypeActivity.NfcReadCallback host;

    public DismissChooseTypeWindowTask(ChooseDeviceTypeActivity.NfcReadCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.outer.loadingDialog != null)
            host.outer.loadingDialog.dismiss();
    }
}
