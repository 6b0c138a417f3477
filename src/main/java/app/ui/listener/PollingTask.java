/*
 * Polls the device by writing a two-byte command every 500 ms for as long as activity.recording
 * stays true. It blocks its thread until then. Recording is checked at the top of each pass, and a
 * failed write clears the flag and ends the loop.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import ble.library.android.core.manager.model.ScanResult;

public final class PollingTask implements Runnable {

    public final NotifyCallback holder;
    public final ScanResult device;

    public PollingTask(NotifyCallback any, ScanResult result) {
        holder = any;
        device = result;
    }

    @Override
    public final void run() {
        while (true) {
            ScanDeviceActivity activity = holder.holder.activity;
            if (!activity.recording) return;
            try {
                byte[] commandBytes = {(byte) 0xF0, (byte) 0xF0};
                activity.bleManager.controller.write(device, commandBytes, new BleWriteStatusCallback(activity));
            } catch (Exception e) {
                e.printStackTrace();
                holder.holder.activity.recording = false;
                return;
            }
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                // An interrupt only cuts the current pause short; the loop keeps going until
                // recording turns false.
                e.printStackTrace();
            }
        }
    }
}
