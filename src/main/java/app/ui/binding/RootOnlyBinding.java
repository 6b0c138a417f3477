/*
 * Inflates the item_config_record layout and wraps its RelativeLayout root as a ViewBinding whose
 * getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenlerix.aikewulianclient.R;

public final class RootOnlyBinding implements ViewBinding {
    public final RelativeLayout root;

    @Override
    public View getRoot() {
        return root;
    }

    public RootOnlyBinding(RelativeLayout root, TextView textOne, TextView textTwo, TextView textThree) {
        this.root = root;
    }

    public static RootOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_config_record, parent, attachToParent);
        // An attached inflate returns the parent, so the new view is read back as the parent's
        // last child; this needs a non-null parent, and the root must be a RelativeLayout.
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return new RootOnlyBinding((RelativeLayout) root, root.findViewById(R.id.textOne),
                root.findViewById(R.id.textTwo), root.findViewById(R.id.textThree));
    }
}
