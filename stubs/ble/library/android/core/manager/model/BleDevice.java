package ble.library.android.core.manager.model;

/**
 * Stand-in for the aicareles Android-BLE library (not served): BleDevice (obfuscated b.a.a.a.a.j.a_2).
 * Obfuscated members: c_4 = macAddress, d = deviceName (advertised name), b_4 = connectionState,
 * c() = isConnected(), d() = isConnecting(), e() = isDisconnected().
 */
public class BleDevice {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    public String macAddress;
    public String deviceName;
    public volatile int connectionState = DISCONNECTED;

    public BleDevice(String address, String name) {
        this.macAddress = address;
        this.deviceName = name;
    }

    public boolean isConnected() {
        return connectionState == CONNECTED;
    }

    public boolean isConnecting() {
        return connectionState == CONNECTING;
    }

    public boolean isDisconnected() {
        return connectionState == DISCONNECTED;
    }
}
