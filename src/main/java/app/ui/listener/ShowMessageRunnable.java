/*
 * Sets the scan screen's loading popup text to the str53 string when run. It does nothing if the
 * popup is null, and it never shows or hides the popup.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;
import app.ui.dialog.ConnectingPopup;

public final class ShowMessageRunnable implements Runnable {
    public final ScanDeviceActivity activity;

    public ShowMessageRunnable(ScanDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ConnectingPopup popup = activity.loadingPopup;
        if (popup != null) {
            popup.setMessage(activity.getString(R.string.str53));
        }
    }
}
