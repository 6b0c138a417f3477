package ble.library.android.core.manager.model;

/**
 * Stand-in for the app's device class on the aicareles Android-BLE library (not served): a BleDevice
 * made by AppFactory (obfuscated b.a.a.a.a.j.c_2). {@code data} is the last advertising record seen.
 */
public class ScanResult extends BleDevice {
    public byte[] data;

    public ScanResult(String address, String name) {
        super(address, name);
    }
}
