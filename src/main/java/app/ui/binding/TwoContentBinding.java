/*
 * Inflates the item_alarm layout and holds its root, its inner content container and two text
 * views as one ViewBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenlerix.aikewulianclient.R;

public final class TwoContentBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout content;
    public final TextView textOne;
    public final TextView textTwo;

    @Override
    public View getRoot() {
        return root;
    }

    public TwoContentBinding(RelativeLayout root, RelativeLayout content, TextView textOne, TextView textTwo) {
        this.root = root;
        this.content = content;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    public static TwoContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_alarm, parent, attachToParent);
        // When attached, LayoutInflater returns the parent, so the new item is read back as the
        // parent's last child, which needs a non-null parent. The root must be a RelativeLayout,
        // and any id the layout lacks gives a null field.
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return new TwoContentBinding((RelativeLayout) root, root.findViewById(R.id.content),
                root.findViewById(R.id.textOne), root.findViewById(R.id.textTwo));
    }
}
