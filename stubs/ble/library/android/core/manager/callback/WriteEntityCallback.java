package ble.library.android.core.manager.callback;

/**
 * Stand-in for the aicareles Android-BLE library (not served): BleWriteEntityCallback.
 * Obfuscated b.a.a.a.a.h.e_2. Called once the whole entity was written (or could not be).
 */
public class WriteEntityCallback<T> {
    public void onWriteSuccess() {
    }

    public void onWriteFailed() {
    }
}
