/*
 * Logs each handshake write that reached a logger, naming the logger by the MAC address of its
 * scan result.
 */
package app.ui.listener;

import android.bluetooth.BluetoothGattCharacteristic;

import ble.library.android.core.manager.BleLog;
import ble.library.android.core.manager.callback.WriteCallback;
import ble.library.android.core.manager.model.ScanResult;

import com.fenlerix.aikewulianclient.activity.MainActivity;

/**
 * Write callback of the F0F0 handshake writes; only logs (PollingCommandRunnable repeats until the reply).
 */
public final class HandshakeWriteCallback extends WriteCallback<ScanResult> {
    /**
     * The main screen this callback was made for.
     */
    public final MainActivity activity;

    public HandshakeWriteCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * onWriteSuccess is the only override here, so a failed handshake write goes to the base
     * WriteCallback and is not logged by this class.
     */
    @Override
    public void onWriteSuccess(ScanResult device, BluetoothGattCharacteristic characteristic) {
        BleLog.log(MainActivity.TAG, "handshake written: " + device.macAddress);
    }
}
