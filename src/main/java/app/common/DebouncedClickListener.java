/*
 * Wraps a click listener, dropping clicks within one second of the last forwarded one.
 */
package app.common;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {

    public final View.OnClickListener delegate;
    public long lastClickTime = 0;

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // If the last click was forwarded at 5000 ms, a click at 5900 is dropped and one at 6000
        // passes.
        if (System.currentTimeMillis() - lastClickTime >= 1000) {
            delegate.onClick(v);
            lastClickTime = System.currentTimeMillis();
        }
    }
}
