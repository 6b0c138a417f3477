package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a form rooted at a FrameLayout with three edit texts, two icons and two texts.
 */
public final class RegisterFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText et1;

    @NonNull
    public final EditText et2;

    @NonNull
    public final EditText et4;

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
     * The three EditTexts arrive in the order et1, et2, et4; a call site can swap them without a
     * compile error.
     */
    public RegisterFormBinding(@NonNull FrameLayout rootView, @NonNull EditText et1,
                               @NonNull EditText et2, @NonNull EditText et4,
                               @NonNull ImageView icon, @NonNull ImageView icon1,
                               @NonNull TextView tvA, @NonNull TextView tvB) {
        this.rootView = rootView;
        this.et1 = et1;
        this.et2 = et2;
        this.et4 = et4;
        this.icon = icon;
        this.icon1 = icon1;
        this.tvA = tvA;
        this.tvB = tvB;
        this.firstInput = et1;
        this.secondInput = et2;
        this.thirdInput = et4;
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
