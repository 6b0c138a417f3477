package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a row with an image, a title and two subtitle texts, rooted at a
 * RelativeLayout.
 */
public final class ImageTextRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView itemLogo;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView tvSubTitle;

    public ImageTextRowBinding(@NonNull RelativeLayout rootView,
                               @NonNull ImageView itemLogo,
                               @NonNull TextView itemTitle, @NonNull TextView subTitle,
                               @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.itemLogo = itemLogo;
        this.itemTitle = itemTitle;
        this.subTitle = subTitle;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
