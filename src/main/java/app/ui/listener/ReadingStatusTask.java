/*
 * Changes the scan activity's loading popup hint to a fixed status text; does nothing when no
 * popup exists.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

public final class ReadingStatusTask implements Runnable {

    public final ScanDeviceActivity activity;

    public ReadingStatusTask(ScanDeviceActivity any) {
        activity = any;
    }

    @Override
    public final void run() {
        if (activity.loadingPopup != null) {
            activity.loadingPopup.setHint("正在读取陀螺仪数据...");
        }
    }
}
