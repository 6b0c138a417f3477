package ble.library.android.core.manager.callback;

import android.bluetooth.BluetoothGatt;

/**
 * Stand-in for the aicareles Android-BLE library (not served): BleConnectCallback.
 * Obfuscated b.a.a.a.a.h.a_2: b(T) = onConnectionChanged, a(T,int) = onConnectionError,
 * d(T,BluetoothGatt) = onServicesDiscovered, c(T) = onReady. Delivered on the main looper.
 */
public abstract class ScanDeviceListener<T> {
    public abstract void onConnectionChanged(T device);

    public void onConnectionError(T device, int status) {
    }

    public void onServicesDiscovered(T device, BluetoothGatt gatt) {
    }

    public void onReady(T device) {
    }
}
