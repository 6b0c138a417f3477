package app.common;

import java.math.BigDecimal;

/**
 * Number helpers shared by the screens.
 */
public final class MathUtils {

    /** Rounds half up to the given number of decimals: 98.64 with 1 gives 98.6. */
    public static float round(float value, int scale) {
        // Rounds the decimal that Float.toString prints: 0.45f at scale 1 gives 0.5, whereas its
        // binary value 0.44999998 would give 0.4.
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /** sum / count rounded half up: the mean of readings, or a raw value over its scale (shock / 4). */
    public static float average(float sum, float count, int scale) {
        // A zero count makes BigDecimal throw NumberFormatException.
        return round(sum / count, scale);
    }
}
