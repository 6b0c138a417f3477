/*
 * Repeatedly writes the two-byte command F0 F0 to the given device while the main activity's
 * waitingHandshake flag is set, pausing 600 ms between writes. Each write reports through a fresh
 * handshake write callback. The loop returns once the flag reads false, or when a write throws, in
 * which case it clears the flag itself before returning.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity.NotifyHandler;

import ble.library.android.core.manager.BleManager;
import ble.library.android.core.manager.model.ScanResult;

public final class PollingCommandRunnable implements Runnable {
    public final     NotifyHandler    owner;
    public final     ScanResult connection;

    public PollingCommandRunnable(NotifyHandler pollingTask, ScanResult connection) {
        this.owner = pollingTask;
        this.connection = connection;
    }

    @Override
    public final void run() {
        while (true) {
            MainActivity mainActivity = owner.activity;
            if (mainActivity.waitingHandshake) {
                try {
                    byte[] command = {-16, -16};
                    BleManager<ScanResult> bleManager = mainActivity.bleManager;
                    HandshakeWriteCallback handshakeWriteCallback = new HandshakeWriteCallback(mainActivity);
                    bleManager.controller.write(connection, command, handshakeWriteCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    owner.activity.waitingHandshake = false;
                    return;
                }
            } else {
                return;
            }
            // An interrupt during the pause is only logged and the loop carries on, so
            // interrupting the thread does not stop it; only the flag does.
            try {
                Thread.sleep(600);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
    }
}
