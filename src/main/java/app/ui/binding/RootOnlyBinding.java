package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding that keeps only the root RelativeLayout.
 */
public final class RootOnlyBinding implements ViewBinding {
    public final RelativeLayout root;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Only root is kept as a field.
     */
    public RootOnlyBinding(RelativeLayout root, TextView textOne, TextView textTwo, TextView textThree) {
        this.root = root;
    }
}
