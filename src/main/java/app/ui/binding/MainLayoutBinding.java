/*
 * Holds a screen's title layout and two tappable areas, one for Bluetooth and one for NFC, under a
 * LinearLayout root. The constructor stores the views as passed, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlerix.aikewulianclient.widget.TitleLayout;

public final class MainLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout layoutBluetooth;

    @NonNull
    public final RelativeLayout layoutNfc;

    @NonNull
    public final TitleLayout titleLayout;

    public MainLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutBluetooth,
                             @NonNull RelativeLayout layoutNfc, @NonNull TitleLayout titleLayout) {
        this.rootView = rootView;
        // The two areas share the RelativeLayout type, so swapping their arguments compiles and
        // reverses them.
        this.layoutBluetooth = layoutBluetooth;
        this.layoutNfc = layoutNfc;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
