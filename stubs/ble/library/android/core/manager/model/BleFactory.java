package ble.library.android.core.manager.model;

/**
 * Stand-in for the aicareles Android-BLE library (not served): BleFactory (obfuscated b.a.a.a.a.j.b_2,
 * a(String,String) = create). Makes the device objects the library hands to the callbacks.
 */
public class BleFactory {
    public BleDevice create(String address, String name) {
        return new BleDevice(address, name);
    }
}
