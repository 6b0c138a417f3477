/*
 * Holds a caller-built LinearLayout with a title bar, two text inputs and two labels. Each input
 * is reachable under two final field names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenlerix.aikewulianclient.widget.TitleLayout;

public final class TwoInputBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText inputOne;
    public final EditText inputTwo;
    public final TitleLayout titleBar;
    public final TextView labelOne;
    public final TextView labelTwo;

    @Override
    public View getRoot() {
        return root;
    }

    /** The names the screen code uses for the same views. */
    public final EditText codeEdit, emailEdit;

    public TwoInputBinding(LinearLayout root, EditText inputOne, EditText inputTwo,
                           TitleLayout titleBar, TextView labelOne, TextView labelTwo) {
        this.root = root;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.titleBar = titleBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        // codeEdit is always inputOne and emailEdit is always inputTwo, so swapping the first two
        // EditText arguments changes both names at once.
        this.codeEdit = inputOne;
        this.emailEdit = inputTwo;
    }
}
