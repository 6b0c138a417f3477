package ble.library.android.core.manager.util;

/**
 * Stand-in for the aicareles Android-BLE library (not served): CrcUtils.CRC16.CRC16_X25
 * (obfuscated a.i.b.e_2.a(byte[],int,int)), plus the app's 4-digit hex form of a CRC (a.i.b.e_2.o0(int)).
 * CRC-16/X-25: reflected poly 0x1021, init 0xFFFF, xorout 0xFFFF.
 */
public class CrcUtils {
    public static int crc16X25(byte[] src, int offset, int len) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + len; i++) {
            crc ^= src[i] & 0xFF;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
            }
        }
        return ~crc & 0xFFFF;
    }

    /** The CRC as 4 uppercase hex digits, high byte first. */
    public static String toHex(int crc) {
        return String.format("%04X", crc & 0xFFFF);
    }
}
