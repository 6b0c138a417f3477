/*
 * Holds a single icon and a label under a RelativeLayout root, stored as passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconTextRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    public IconTextRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon, @NonNull TextView tvA) {
        this.root = rootView;
        this.icon = icon;
        this.label = tvA;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root field here is named root, not rootView, but getRoot returns it the same way.
        return root;
    }
}
