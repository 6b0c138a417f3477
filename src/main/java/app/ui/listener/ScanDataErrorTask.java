/*
 * Sets the Data_error hint on the scan loading popup when it exists, then closes that popup 2000
 * ms later through DismissScanWindowTask. Neither showSuccess nor showError is called.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;

public final class ScanDataErrorTask implements Runnable {
    public final NotifyCallback host;

    public ScanDataErrorTask(NotifyCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.holder.activity.loadingPopup != null) {
            host.holder.activity.loadingPopup.setHint(host.holder.activity.getString(R.string.Data_error));
        }
        host.holder.activity.runDelayed(new DismissScanWindowTask(host), 2000);
    }
}
