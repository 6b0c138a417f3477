/*
 * Sets the scan activity's loadingPopup hint to a fixed message about reading tilt data, and skips
 * the update if no popup exists when run executes.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import app.ui.dialog.ConnectingPopup;

public final class ShowReadingTiltRunnable implements Runnable {
    public final ScanDeviceActivity activity;

    public ShowReadingTiltRunnable(ScanDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConnectingPopup connectingPopup = activity.loadingPopup;
        if (connectingPopup != null) {
            connectingPopup.setHint("正在读取倾斜数据...");
        }
    }
}
