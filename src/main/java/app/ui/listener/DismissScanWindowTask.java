/*
 * Closes the loading popup of the activity reached through NotifyCallback's holder.
 * ScanDataErrorTask runs it 2000 ms after setting its error hint.
 */
package app.ui.listener;

public final class DismissScanWindowTask implements Runnable {
    public final NotifyCallback host;

    public DismissScanWindowTask(NotifyCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.holder.activity.loadingPopup != null) {
            host.holder.activity.loadingPopup.dismiss();
        }
    }
}
