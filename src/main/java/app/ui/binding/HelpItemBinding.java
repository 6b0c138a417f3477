/*
 * Holds a help row's views: the LinearLayout root, a clickable layout and the title text.
 * HelpAdapter passes its root for both layout fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HelpItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutClick;

    @NonNull
    public final TextView tvTitle;

    public HelpItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutClick,
                           @NonNull TextView tvTitle) {
        this.rootView = rootView;
        // HelpAdapter sets its click listener on this field.
        this.layoutClick = layoutClick;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
