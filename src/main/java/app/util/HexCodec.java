package app.util;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pieces of the configuration frame in hex text.
 */
public final class HexCodec {

    /** The current local time in the given pattern, e.g. "yyMMddHHmmss". */
    public static String currentTime(String format) {
        // A new SimpleDateFormat is made on each call, using the default locale and time zone.
        return new SimpleDateFormat(format).format(new Date());
    }

    /** Appends value as bytes hex bytes; a threshold that is off (null) is sent as FF bytes. */
    public static void appendNumber(Integer value, int bytes, StringBuilder sb) {
        if (value == null) {
            for (int i = 0; i < bytes; i++) {
                // Example: 2 bytes with a null value give "FFFF".
                sb.append("FF");
            }
        } else {
            sb.append(CommonUtils.toPaddedHex(value, bytes));
        }
    }

    /** Appends the UTF-8 hex of text ("FF" when empty) and then the field's marker. */
    public static void appendField(String text, StringBuilder sb, String marker) {
        // UTF-8 turns one non-ASCII character into two or more bytes. The marker follows in both
        // cases.
        sb.append(TextUtils.isEmpty(text) ? "FF" : CommonUtils.bytesToHex(text.getBytes(StandardCharsets.UTF_8)));
        sb.append(marker);
    }
}
