package ble.library.android.core.manager.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the aicareles Android-BLE library (not served): Utils.isGpsOpen (obfuscated a.i.b.e_2.N(Context)).
 */
public class BleUtils {
    public static boolean isGpsOpen(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF;
    }
}
