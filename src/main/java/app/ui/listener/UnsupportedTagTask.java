/*
 * Handles an NFC tag that cannot be read: shows the 不支持该标签 error in the loading dialog when it
 * exists, schedules the dialog to close after 2000 ms, and calls resetReading on the activity.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

public final class UnsupportedTagTask implements Runnable {
    public final ChooseDeviceTypeActivity.NfcReadCallback host;

    public UnsupportedTagTask(ChooseDeviceTypeActivity.NfcReadCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.outer.loadingDialog != null)
            host.outer.loadingDialog.showError(host.outer.getString(R.string.不支持该标签));
        host.outer.runDelayed(new DismissChooseTypeWindowTask(host), 2000);
        host.outer.resetReading();
    }
}
