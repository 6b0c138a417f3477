package ble.library.android.core.manager.callback;

/**
 * Stand-in for the aicareles Android-BLE library (not served): BleScanCallback.
 * Obfuscated b.a.a.a.a.h.c_2: c() = onScanStarted, a(T,int,byte[]) = onDeviceFound, b(int) = onScanFailed,
 * d() = onScanFinished. Delivered on the main looper.
 */
public abstract class ScanCallback<T> {
    public abstract void onDeviceFound(T device, int rssi, byte[] scanRecord);

    public void onScanStarted() {
    }

    public void onScanFailed(int errorCode) {
    }

    public void onScanFinished() {
    }
}
