/*
 * Holds a registration form's views under a FrameLayout root: code, email and password inputs, two
 * icons and two text views. Each view is stored under its layout name and again under a positional
 * name. The inputs become firstInput to thirdInput in the order code, email, password, and getRoot
 * returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RegisterFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etPwd;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final TextView tvA;

    @NonNull
    public final TextView tvB;

    /** The names the screen code uses for the same views. */
    public final EditText firstInput, secondInput, thirdInput;
    public final ImageView firstIcon, secondIcon;
    public final TextView firstLabel, secondLabel;

    /**
     * The three EditTexts arrive in the order etCode, etEmail, etPwd; a call site can swap them without a
     * compile error.
     */
    public RegisterFormBinding(@NonNull FrameLayout rootView, @NonNull EditText etCode,
                               @NonNull EditText etEmail, @NonNull EditText etPwd,
                               @NonNull ImageView icon, @NonNull ImageView icon1,
                               @NonNull TextView tvA, @NonNull TextView tvB) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.etPwd = etPwd;
        this.icon = icon;
        this.icon1 = icon1;
        this.tvA = tvA;
        this.tvB = tvB;
        // firstInput is the code field, not the email field, which differs from LoginFormBinding,
        // where the second input is the email.
        this.firstInput = etCode;
        this.secondInput = etEmail;
        this.thirdInput = etPwd;
        // icon and icon1 become firstIcon and secondIcon, and tvA and tvB become firstLabel and
        // secondLabel.
        this.firstIcon = icon;
        this.secondIcon = icon1;
        this.firstLabel = tvA;
        this.secondLabel = tvB;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
