/*
 * Closes the choose-device screen's loading popup through the NFC read callback's outer activity,
 * doing the same work as ChooseDeviceDismissRunnable and skipping a null popup.
 */
package app.ui.listener;

import android.widget.PopupWindow;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

public final class DismissPopupRunnable implements Runnable {
    public final ChooseDeviceTypeActivity.NfcReadCallback owner;

    public DismissPopupRunnable(ChooseDeviceTypeActivity.NfcReadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PopupWindow popup = owner.outer.loadingDialog;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
