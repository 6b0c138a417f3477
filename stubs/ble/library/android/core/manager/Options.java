package ble.library.android.core.manager;

import android.bluetooth.le.ScanFilter;

import ble.library.android.core.manager.model.BleFactory;

/**
 * Stand-in for the aicareles Android-BLE library (not served): Ble.Options (obfuscated: the object from
 * b.a.a.a.a.a_2.f(); field i = scanFilter). scanFilter limits a scan to its device address.
 */
public class Options {
    public ScanFilter scanFilter;
    public long scanPeriod = 10000L;
    public long connectTimeout = 10000L;
    public BleFactory factory = new BleFactory();

    public Options setFactory(BleFactory factory) {
        this.factory = factory;
        return this;
    }
}
