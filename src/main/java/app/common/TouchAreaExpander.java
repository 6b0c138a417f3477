/*
 * Runnable that enlarges a view's touch area by the same padding on every side, by installing a
 * TouchDelegate on another view.
 */
package app.common;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchAreaExpander implements Runnable {
    public final View target;
    public final int padding;
    public final View delegateView;

    @Override
    public final void run() {
        Rect rect = new Rect();
        // The hit rect is in the parent's coordinates. With padding 10, (100,100,140,140) becomes
        // (90,90,150,150).
        target.getHitRect(rect);
        rect.top -= padding;
        rect.bottom += padding;
        rect.left -= padding;
        rect.right += padding;
        delegateView.setTouchDelegate(new TouchDelegate(rect, target));
    }

    public TouchAreaExpander(View target, int padding, View delegateView) {
        this.target = target;
        this.padding = padding;
        this.delegateView = delegateView;
    }
}
