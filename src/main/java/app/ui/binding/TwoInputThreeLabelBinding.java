/*
 * Holds a caller-built LinearLayout with a title bar, two text inputs and three labels, exposed as
 * a ViewBinding whose root is that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenlerix.aikewulianclient.widget.TitleLayout;

public final class TwoInputThreeLabelBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText inputOne;
    public final EditText inputTwo;
    public final TitleLayout titleBar;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The arguments must follow the declared order; the inputs share one type and so do the
     * labels, so a swap still compiles but binds the wrong views.
     */
    public TwoInputThreeLabelBinding(LinearLayout root, EditText inputOne, EditText inputTwo,
                                     TitleLayout titleBar, TextView labelOne, TextView labelTwo,
                                     TextView labelThree) {
        this.root = root;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.titleBar = titleBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
