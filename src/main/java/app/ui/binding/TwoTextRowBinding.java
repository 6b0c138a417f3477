/*
 * Holds a LinearLayout root with two text views, tvA and tvB, stored as passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoTextRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvA;

    @NonNull
    public final TextView tvB;

    /**
     * Both texts share a type, so swapping the arguments compiles and exchanges them.
     */
    public TwoTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvA,
                             @NonNull TextView tvB) {
        this.rootView = rootView;
        this.tvA = tvA;
        this.tvB = tvB;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
