package app.common;

import c.d.c.i;

/**
 * Holds one shared i instance for the whole process.
 */
public class SharedHolder {
    public static final i instance = new i();
}
