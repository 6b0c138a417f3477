/*
 * Closes ChooseDeviceTypeActivity's loading dialog, reached through the NFC read callback.
 * DataReadCompleteTask schedules it 2000 ms after a read, and it does nothing when the dialog is
 * null.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

public final class DismissChooseTypeWindowDelayedTask implements Runnable {

    public final ChooseDeviceTypeActivity.NfcReadCallback host;

    public DismissChooseTypeWindowDelayedTask(ChooseDeviceTypeActivity.NfcReadCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.outer.loadingDialog != null)
            host.outer.loadingDialog.dismiss();
    }
}
