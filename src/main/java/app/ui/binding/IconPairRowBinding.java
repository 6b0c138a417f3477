/*
 * Holds a row's two icons and one label under a RelativeLayout root; the constructor's icon, icon1
 * and tvA arguments become leftIcon, rightIcon and label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconPairRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView label;

    public IconPairRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
                              @NonNull ImageView icon1, @NonNull TextView tvA) {
        this.rootView = rootView;
        // Both icons share a type, so passing them in reverse order compiles and swaps left for
        // right.
        this.leftIcon = icon;
        this.rightIcon = icon1;
        this.label = tvA;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
