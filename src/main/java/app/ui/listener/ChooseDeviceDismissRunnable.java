/*
 * Closes the choose-device screen's loading popup, reached through the NFC read callback's outer
 * activity; ParseDataRunnable posts it two seconds after a data error.
 */
package app.ui.listener;

import android.widget.PopupWindow;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

public final class ChooseDeviceDismissRunnable implements Runnable {
    public final ChooseDeviceTypeActivity.NfcReadCallback owner;

    public ChooseDeviceDismissRunnable(ChooseDeviceTypeActivity.NfcReadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PopupWindow popup = owner.outer.loadingDialog;
        // Skipped when no popup has been assigned.
        if (popup != null) {
            popup.dismiss();
        }
    }
}
