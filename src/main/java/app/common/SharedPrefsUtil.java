/*
 * Reads and writes string, boolean and int values in one private preferences file named
 * SharedUtil. Getters return a default (an empty string, false or 0) when the context is null or
 * the key is absent. Setters need a non-null context.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

    public static void putString(Context context, String key, String value) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("SharedUtil", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes the file in the background. A
        // getString that follows sees the new value, but a failed disk write is not reported.
        editor.apply();
    }

    public static String getString(Context context, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("SharedUtil", Context.MODE_PRIVATE);
            return sharedPreferences.getString(key, "");
        } else {
            return "";
        }
    }

    public static void putBoolean(Context context, String key, boolean b) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SharedUtil", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, b);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("SharedUtil", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(key, false);
        } else {
            return false;
        }
    }

    /**
     * Returns 0 for an absent key, so an absent key cannot be told apart from a stored 0.
     */
    public static int getInt(Context context, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("SharedUtil", Context.MODE_PRIVATE);
            return sharedPreferences.getInt(key, 0);
        } else {
            return 0;
        }
    }
}
