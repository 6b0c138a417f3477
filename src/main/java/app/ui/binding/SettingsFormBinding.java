/*
 * Holds a form's views under a FrameLayout root: a checkbox, three text inputs, an icon and four
 * text views. Each view except the icon is stored again under a second name. Code that uses the
 * alias fields reaches the same objects as code that uses the layout names, and getRoot returns
 * the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SettingsFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final EditText editText3;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    /** The names the screen code uses for the same views. */
    public final CheckBox cbAgreement;
    public final EditText etCode, etEmail, etPassword;
    public final TextView firstLabel, secondLabel, thirdLabel, fourthLabel;

    public SettingsFormBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkbox,
                               @NonNull EditText editText1, @NonNull EditText editText2,
                               @NonNull EditText editText3, @NonNull ImageView icon,
                               @NonNull TextView tv1, @NonNull TextView tv2,
                               @NonNull TextView tv3, @NonNull TextView tv4) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.icon = icon;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        // checkbox doubles as cbAgreement.
        this.cbAgreement = checkbox;
        // The inputs map in order: editText1 is etCode, editText2 is etEmail and editText3 is
        // etPassword, so passing them in another order puts the wrong field behind each name.
        this.etCode = editText1;
        this.etEmail = editText2;
        this.etPassword = editText3;
        // tv1 to tv4 become firstLabel to fourthLabel; icon has no second name.
        this.firstLabel = tv1;
        this.secondLabel = tv2;
        this.thirdLabel = tv3;
        this.fourthLabel = tv4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
