/*
 * Holds a RelativeLayout root with a text input, an image, a radio button and a text view, all
 * passed in by the caller; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RadioInputBinding implements ViewBinding {
    public final RelativeLayout root;
    public final EditText input;
    public final ImageView image;
    public final RadioButton radioOne;
    public final TextView text;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Arguments must come in the declared order. Several share a type, so swapping two RadioButton
     * or TextView arguments still compiles but binds the wrong views.
     */
    public RadioInputBinding(RelativeLayout root, EditText input, ImageView image,
                             RadioGroup radioGroup, RadioButton radioOne, RadioButton radioTwo,
                             TextView text, TextView textTwo) {
        this.root = root;
        this.input = input;
        this.image = image;
        this.radioOne = radioOne;
        this.text = text;
    }
}
