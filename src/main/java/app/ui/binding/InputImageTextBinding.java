/*
 * Holds a RelativeLayout root with one text input, an image and two text views, all supplied by
 * the caller; nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class InputImageTextBinding implements ViewBinding {
    public final RelativeLayout root;
    public final EditText input;

    // the same view, under the name its callers read
    public final EditText etInput;
    public final ImageView image;
    public final TextView textOne;
    public final TextView textTwo;

    @Override
    public View getRoot() {
        return root;
    }

    public InputImageTextBinding(RelativeLayout root, EditText input, ImageView image,
                                 TextView textOne, TextView textTwo) {
        this.root = root;
        this.input = input;
        // Both EditText fields are final and set from the same argument, so they can never point
        // at different views.
        this.etInput = input;
        this.image = image;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }
}
