package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import app.ui.dialog.ConnectingPopup;

/**
 * Updates the loading popup with read progress, such as 3/10 records.
 */
public final class ReadProgressRunnable implements Runnable {
    public final         ScanDeviceActivity activity;
    public final int current;
    public final int total;

    public ReadProgressRunnable(ScanDeviceActivity scanDeviceActivity, int i, int i2) {
        this.activity = scanDeviceActivity;
        this.current = i;
        this.total = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScanDeviceActivity scanDeviceActivity = this.activity;
        int i = this.current;
        int i2 = this.total;
        ConnectingPopup connectingPopup = scanDeviceActivity.loadingPopup;
        // The popup may already be gone, so the update is then dropped.
        if (connectingPopup != null) {
            connectingPopup.setHint(String.format("正在读取温湿度数据(%s/%s)...", Integer.valueOf(i), Integer.valueOf(i2)));
        }
    }
}
