/*
 * Updates the scan popup hint with read progress as current/total; for example, current 3 and
 * total 10 show (3/10). Both numbers are fixed when the task is built.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

public final class ScanProgressTask implements Runnable {
    public final ScanDeviceActivity activity;
    public final int current, total;

    public ScanProgressTask(ScanDeviceActivity activity, int current, int total) {
        this.activity = activity;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        if (activity.loadingPopup != null) {
            activity.loadingPopup.setHint(String.format("正在读取陀螺仪数据(%s/%s)...", current, total));
        }
    }
}
