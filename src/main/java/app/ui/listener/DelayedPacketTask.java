/*
 * Sends the activity's alarm command to a BLE device up to three times and waits 3 s after each
 * write for a reply. The loop ends early once other code clears activity.waitingResponse. If the
 * flag is still set after the third wait, a MainOperationFailedTask is posted to the UI thread.
 * Thread.sleep blocks the calling thread for up to 9 s in all, so run this off the UI thread.
 */
package app.ui.listener;

import ble.library.android.core.manager.BleManager;
import ble.library.android.core.manager.model.ScanResult;

import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity.NotifyHandler;
import app.util.CommonUtils;

public final class DelayedPacketTask implements Runnable {
    public final ScanResult command;
    public final NotifyHandler owner;

    public DelayedPacketTask(NotifyHandler owner, ScanResult command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public final void run() {
        MainActivity activity = owner.activity;
        // Set before the first write, so a reply that arrives between sends can clear it and stop
        // further sends.
        activity.waitingResponse = true;
        int attempts = 0;

        while (activity.waitingResponse && attempts < 3) {
            // The command is read again on each pass, so a change to alarmCommand between sends
            // goes out on the next write.
            String hexSn = activity.alarmCommand;
            byte[] writeData = CommonUtils.hexToBytes(hexSn);

            BleManager<ScanResult> bleManager = activity.bleManager;
            MainWriteCallback writeCallback = new MainWriteCallback(activity);
            bleManager.controller.write(command, writeData, writeCallback);

            attempts++;
            // Each send, the third too, gets its 3 s for the reply; failure is reported only if
            // the reply to the third is still missing.
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (attempts >= 3 && activity.waitingResponse) {
                Runnable operationFailed = new MainOperationFailedTask(activity);
                activity.runOnUiThread(operationFailed);
                return;
            }
        }
    }
}
