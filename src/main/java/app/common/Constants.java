/*
 * Holds one int constant, set to 0 in a static initializer.
 */
package app.common;

public class Constants {

    public static final int value;

    static {
        value = 0;
    }
}
