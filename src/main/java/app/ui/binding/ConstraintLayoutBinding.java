/*
 * Wraps an already built ConstraintLayout as a ViewBinding whose root is that layout; no child
 * views are looked up.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    @Override
    public View getRoot() {
        return root;
    }

    public ConstraintLayoutBinding(ConstraintLayout root) {
        this.root = root;
    }
}
