/*
 * Wraps a caller-built LinearLayout root and one TextView as a ViewBinding; getRoot returns the
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView text;

    @Override
    public View getRoot() {
        return root;
    }

    public TextRowBinding(LinearLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }
}
