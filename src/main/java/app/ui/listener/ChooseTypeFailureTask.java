/*
 * Handles a failed NFC read: clears the card reader, stops foreground NFC dispatch, shows the
 * exception's message in the loading dialog when it exists, and schedules DismissPopupRunnable to
 * run after 2000 ms.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

public final class ChooseTypeFailureTask implements Runnable {
    public final ChooseDeviceTypeActivity.NfcReadCallback host;
    public final Exception error;

    public ChooseTypeFailureTask(ChooseDeviceTypeActivity.NfcReadCallback host, Exception error) {
        this.host = host;
        this.error = error;
    }

    @Override
    public final void run() {
        host.outer.cardReader = null;
        host.outer.nfcAdapter.disableForegroundDispatch(host.outer);
        if (host.outer.loadingDialog != null)
            host.outer.loadingDialog.showError(error.getMessage());
        host.outer.runDelayed(new DismissPopupRunnable(host), 2000);
    }
}
