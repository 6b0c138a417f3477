package app.chart;

import android.graphics.Matrix;

/**
 * Zoom helpers for the details charts.
 */
public final class ChartUtils {

    /**
     * Number of samples taken in the given minutes at the record interval, plus extra.
     */
    public static int pointCount(int interval, int minutes, int extra) {
        // Integer division drops partial intervals: interval 5, minutes 12, extra 1 gives 3.
        // Interval 0 throws ArithmeticException.
        return minutes / interval + extra;
    }

    public static Matrix scaleMatrix(float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return matrix;
    }
}
