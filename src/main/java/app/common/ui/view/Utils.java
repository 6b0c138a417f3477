package app.common.ui.view;

/**
 * Leftover log-level switch the scan screen reads; the value is always 0.
 */
public class Utils {
    public static int value;
}
