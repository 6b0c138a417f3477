/*
 * Holds a login form's views under a FrameLayout root: three text inputs, two icons and two text
 * views. The constructor stores each reference under its layout name and again under one or two
 * further names. Several fields therefore point to the same view, and getRoot returns the
 * FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {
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
    public final ImageView icon3;

    @NonNull
    public final TextView tvA;

    @NonNull
    public final TextView tvB;

    /** The names the screen code uses for the same views. */
    public final EditText firstInput, secondInput, etEmail, thirdInput, etPassword;
    public final ImageView firstIcon, secondIcon;
    public final TextView firstLabel, secondLabel;

    public LoginFormBinding(@NonNull FrameLayout rootView, @NonNull EditText editText1,
                            @NonNull EditText editText2, @NonNull EditText editText3,
                            @NonNull ImageView icon,
                            @NonNull ImageView icon3, @NonNull TextView tvA,
                            @NonNull TextView tvB) {
        this.rootView = rootView;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.icon = icon;
        this.icon3 = icon3;
        this.tvA = tvA;
        this.tvB = tvB;
        this.firstInput = editText1;
        this.secondInput = editText2;
        // editText2 is reachable as editText2, secondInput and etEmail, and editText3 as
        // editText3, thirdInput and etPassword.
        this.etEmail = editText2;
        this.thirdInput = editText3;
        this.etPassword = editText3;
        this.firstIcon = icon;
        // icon3 becomes secondIcon, and tvA and tvB become firstLabel and secondLabel.
        this.secondIcon = icon3;
        this.firstLabel = tvA;
        this.secondLabel = tvB;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
