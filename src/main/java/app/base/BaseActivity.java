package app.base;

import android.content.Context;

import app.common.ui.base.ContextHolder;
import c.e.a.d_2;

/**
 * Base activity that wraps the incoming context before the framework attaches it.
 */
public abstract class BaseActivity<T extends a.x.a_2> extends ContextHolder<T> {
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(d_2.a(newBase));
    }
}
