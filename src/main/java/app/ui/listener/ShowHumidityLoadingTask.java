/*
 * Runnable that changes the hint on the scan screen's loading popup to a humidity-reading message.
 */
package app.ui.listener;

import app.ui.dialog.ConnectingPopup;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

public final class ShowHumidityLoadingTask implements Runnable {
    public final ScanDeviceActivity activity;

    @Override
    public final void run() {
        ConnectingPopup loadingPopup = activity.loadingPopup;
        // Does nothing if no popup is present when the task runs.
        if (loadingPopup != null) {
            loadingPopup.setHint("正在读取温湿度数据...");
        }
    }

    public ShowHumidityLoadingTask(ScanDeviceActivity activity) {
        this.activity = activity;
    }
}
