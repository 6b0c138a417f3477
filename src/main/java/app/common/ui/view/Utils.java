package app.common.ui.view;

/**
 * The scan screen reads this value; it is always 0.
 */
public class Utils {
    /**
     * Static, so one value is shared by every screen in the process.
     */
    public static int value;
}
