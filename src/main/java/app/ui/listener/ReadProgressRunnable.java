/*
 * Updates the scan screen's loading popup hint to show read progress for temperature and humidity
 * data as current out of total.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import app.ui.dialog.ConnectingPopup;

public final class ReadProgressRunnable implements Runnable {
    public final         ScanDeviceActivity activity;
    public final int current;
    public final int total;

    public ReadProgressRunnable(ScanDeviceActivity scanDeviceActivity, int current, int total) {
        this.activity = scanDeviceActivity;
        this.current = current;
        this.total = total;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectingPopup connectingPopup = activity.loadingPopup;
        // With no popup set, the update is skipped. For example, current 3 and total 10 give a
        // hint ending in (3/10)....
        if (connectingPopup != null) {
            connectingPopup.setHint(String.format("正在读取温湿度数据(%s/%s)...", Integer.valueOf(current), Integer.valueOf(total)));
        }
    }
}
