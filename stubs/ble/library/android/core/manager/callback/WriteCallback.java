package ble.library.android.core.manager.callback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for the aicareles Android-BLE library (not served): BleWriteCallback.
 * Obfuscated b.a.a.a.a.h.d_2: b(T,characteristic) = onWriteSuccess, a(T,int) = onWriteFailed.
 */
public abstract class WriteCallback<T> {
    public abstract void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic);

    public void onWriteFailed(T device, int failedCode) {
    }
}
