package ble.library.android.core.manager.model;

/**
 * Stand-in for the aicareles Android-BLE library (not served): EntityData (obfuscated b.a.a.a.a.j.d_2;
 * field a = autoWriteMode, e = delay). Data written in slices of packLength bytes.
 */
public class EntityData {
    public final String address;
    public final byte[] data;
    public final int packLength;
    public boolean autoWriteMode;
    public long delay;

    public EntityData(String address, byte[] data, int packLength) {
        this.address = address;
        this.data = data;
        this.packLength = packLength;
    }
}
