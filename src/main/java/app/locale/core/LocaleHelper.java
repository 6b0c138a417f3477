package app.locale.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the language the user chose in the drawer and applies it to every screen's context.
 */
public final class LocaleHelper {

    private static final String PREFS = "LocaleHelper";
    private static final String KEY = "key_language";

    /**
     * Starts as the device locale. init and wrap replace it with the stored choice.
     */
    private static Locale current = Locale.getDefault();

    public static void init(Application application) {
        current = stored(application);
    }

    public static Locale getCurrentLocale() {
        return current;
    }

    /** Stores the locale; screens created afterwards use it. */
    public static void setLocale(Context context, Locale locale) {
        current = locale;
        // commit writes synchronously, so a screen recreated right after this reads the new tag in
        // wrap.
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, locale.toLanguageTag()).commit();
    }

    /** The context a screen attaches, with the stored locale applied. */
    public static Context wrap(Context base) {
        current = stored(base);
        Locale.setDefault(current);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(current);
        return base.createConfigurationContext(config);
    }

    private static Locale stored(Context context) {
        String tag = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        // Without a stored tag the JVM default is used. Once wrap has called Locale.setDefault,
        // that default is the last applied locale.
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }
}
