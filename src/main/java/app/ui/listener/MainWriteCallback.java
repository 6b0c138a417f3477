/*
 * Logs the outcome of each command write under MainActivity's tag: the logger's MAC address on
 * success, the failure code on failure.
 */
package app.ui.listener;

import android.bluetooth.BluetoothGattCharacteristic;

import ble.library.android.core.manager.BleLog;
import ble.library.android.core.manager.callback.WriteCallback;
import ble.library.android.core.manager.model.ScanResult;

import com.fenlerix.aikewulianclient.activity.MainActivity;

/**
 * Write callback of the alarm on/off command; only logs (DelayedPacketTask retries while no reply came).
 */
public final class MainWriteCallback extends WriteCallback<ScanResult> {
    public final MainActivity activity;

    public MainWriteCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * On success the log names the logger, so writes to several loggers can be told apart.
     */
    @Override
    public void onWriteSuccess(ScanResult device, BluetoothGattCharacteristic characteristic) {
        BleLog.log(MainActivity.TAG, "command written: " + device.macAddress);
    }

    /**
     * Only the failure code is logged; the logger is not named.
     */
    @Override
    public void onWriteFailed(ScanResult device, int failedCode) {
        BleLog.log(MainActivity.TAG, "command write failed: " + failedCode);
    }
}
