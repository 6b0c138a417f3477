/*
 * Holds a row's logo, title and two subtitle views under a RelativeLayout root. Besides the
 * constructor, the static inflate builds the row from item_configure and finds its four children
 * by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlerix.aikewulianclient.R;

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

    /**
     * Inflates item_configure: the icon, the template name (subTitle), the row area that picks the
     * template (tvSubTitle) and its delete button (itemTitle).
     */
    @NonNull
    public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent while inflating with attachToParent false lets the inflater build
        // layout params from the parent without adding the view; the view is added below only when
        // asked.
        View root = inflater.inflate(R.layout.item_configure, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, since addView is called on it.
            parent.addView(root);
        }
        // The four views are passed to the constructor as findViewById returns them, with no
        // presence check before they are stored in the NonNull fields.
        return new ImageTextRowBinding((RelativeLayout) root, root.findViewById(R.id.itemLogo),
                root.findViewById(R.id.itemTitle), root.findViewById(R.id.subTitle), root.findViewById(R.id.tvSubTitle));
    }
}
