/*
 * Holds a LinearLayout root and one title text view, which the constructor's title argument fills
 * as titleText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    public TitleRowBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.titleText = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
