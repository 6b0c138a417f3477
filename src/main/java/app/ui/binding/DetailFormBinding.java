/*
 * Holds the views of a form rooted in a FrameLayout: three text inputs, two icons, two linear
 * layouts and six text views. The constructor only stores the references it is given, then stores
 * each one again under a second name. Two fields can therefore point to one view, and a change
 * made through either name shows through both. getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DetailFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final EditText editText3;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final LinearLayout layout2;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvA;

    @NonNull
    public final TextView tvB;

    @NonNull
    public final TextView tvC;

    /** The names the screen code uses for the same views. */
    public final EditText firstEdit, secondEdit, etEmail, thirdEdit, etPassword;
    /**
     * icon is also firstIcon and icon1 is also secondIcon.
     */
    public final ImageView firstIcon, secondIcon;
    /**
     * The layout aliases cross over: layout1 is both firstLayout and secondLoginLayout, while
     * layout2 is both secondLayout and firstLoginLayout.
     */
    public final LinearLayout firstLayout, secondLoginLayout, secondLayout, firstLoginLayout;
    public final TextView firstText, secondText, thirdText, fourthText, fifthText, sixthText;

    /**
     * Arguments are stored without checks; the alias fields carry no NonNull annotation but
     * receive the same arguments as the annotated ones.
     */
    public DetailFormBinding(@NonNull FrameLayout rootView, @NonNull EditText editText1,
                             @NonNull EditText editText2, @NonNull EditText editText3,
                             @NonNull ImageView icon, @NonNull ImageView icon1,
                             @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
                             @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
                             @NonNull TextView tvA, @NonNull TextView tvB,
                             @NonNull TextView tvC) {
        this.rootView = rootView;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.icon = icon;
        this.icon1 = icon1;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvA = tvA;
        this.tvB = tvB;
        this.tvC = tvC;
        this.firstEdit = editText1;
        this.secondEdit = editText2;
        // editText2 is reachable as editText2, secondEdit and etEmail, and editText3 as editText3,
        // thirdEdit and etPassword.
        this.etEmail = editText2;
        this.thirdEdit = editText3;
        this.etPassword = editText3;
        this.firstIcon = icon;
        this.secondIcon = icon1;
        this.firstLayout = layout1;
        this.secondLoginLayout = layout1;
        this.secondLayout = layout2;
        this.firstLoginLayout = layout2;
        this.firstText = tv1;
        this.secondText = tv2;
        this.thirdText = tv3;
        // tv1, tv2 and tv3 become firstText to thirdText, and tvA, tvB and tvC continue the count
        // as fourthText to sixthText.
        this.fourthText = tvA;
        this.fifthText = tvB;
        this.sixthText = tvC;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
