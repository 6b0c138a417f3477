/*
 * Base activity that passes each incoming base context through LocaleHelper.wrap before the
 * superclass attaches it.
 */
package app.base;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import app.base2.ContextHolder;
import app.locale.core.LocaleHelper;

public abstract class BaseActivity<T extends ViewBinding> extends ContextHolder<T> {
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }
}
