package ble.library.android.core.manager.callback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for the aicareles Android-BLE library (not served): BleNotifyCallback.
 * Obfuscated b.a.a.a.a.h.b_2: a(T,characteristic) = onNotify, b(T) = onNotifyCanceled, c(T) = onNotifySuccess.
 * Delivered on the main looper; each notification comes in its own characteristic object (getValue()).
 */
public abstract class NotifyCallback<T> {
    public abstract void onNotify(T device, BluetoothGattCharacteristic characteristic);

    public void onNotifySuccess(T device) {
    }

    public void onNotifyCanceled(T device) {
    }
}
