/*
 * Sets the app locale when a language radio button is checked, then posts a RestartAppRunnable for
 * the main activity 100 ms later.
 */
package app.ui.listener;

import android.content.Context;
import android.os.Handler;
import android.widget.RadioGroup;

import app.locale.core.LocaleHelper;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;

import java.util.Locale;
import java.util.Objects;

public final class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public LanguageChangeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Objects.requireNonNull(activity);

        // Any other checked id leaves the locale unchanged, yet the delayed runnable is still
        // posted.
        Locale locale = null;
        if (checkedId == R.id.rbChinese) {
            Context context = activity.context;
            locale = Locale.CHINA;
            LocaleHelper.setLocale(context, locale);
        } else if (checkedId == R.id.rbEnglish) {
            Context context = activity.context;
            locale = Locale.ENGLISH;
            LocaleHelper.setLocale(context, locale);
        }

        // new Handler() binds to the calling thread's looper, which for a radio group callback is
        // the UI thread.
        Handler handler = new Handler();
        Runnable restartRunnable = new RestartAppRunnable(activity);
        handler.postDelayed(restartRunnable, 100L);
    }
}
