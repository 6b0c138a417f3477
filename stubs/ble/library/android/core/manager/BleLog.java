package ble.library.android.core.manager;

import android.util.Log;

/**
 * Stand-in for the aicareles Android-BLE library (not served): BleLog (obfuscated b.a.a.a.a.c_2, c(tag,msg) = log).
 */
public class BleLog {
    public static void log(Object tag, String msg) {
        Log.i(String.valueOf(tag), msg);
    }
}
