/*
 * Holds a RelativeLayout root with three text inputs, an image and two text views, all built by
 * the caller. Nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ThreeInputBinding implements ViewBinding {
    public final RelativeLayout root;
    public final EditText inputOne;
    public final EditText inputTwo;
    public final EditText inputThree;
    public final ImageView image;
    public final TextView textOne;
    public final TextView textTwo;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The three EditText arguments share one type, so swapping them still compiles but leaves
     * inputOne, inputTwo and inputThree on the wrong views.
     */
    public ThreeInputBinding(RelativeLayout root, EditText inputOne, EditText inputTwo,
                             EditText inputThree, ImageView image, TextView textOne,
                             TextView textTwo, TextView textThree) {
        this.root = root;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.image = image;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }
}
