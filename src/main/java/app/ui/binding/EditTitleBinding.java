/*
 * Holds the views of a layout made of a title bar, one text input and three labels, all built by
 * the caller and passed in. getRoot returns the outer LinearLayout, so the whole tree can be
 * attached or shown as one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenlerix.aikewulianclient.widget.TitleLayout;

public final class EditTitleBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText input;
    public final TitleLayout titleBar;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;

    @Override
    public View getRoot() {
        return root;
    }

    public EditTitleBinding(LinearLayout root, EditText input, TitleLayout titleBar,
                            TextView labelOne, TextView labelTwo, TextView labelThree) {
        this.root = root;
        this.input = input;
        this.titleBar = titleBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
