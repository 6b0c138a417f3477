package app.common;

import com.google.gson.Gson;

/**
 * Holds one shared Gson instance for the whole process.
 */
public class SharedHolder {
    public static final Gson gson = new Gson();
}
