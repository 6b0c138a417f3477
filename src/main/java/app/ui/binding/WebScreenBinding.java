/*
 * Holds a screen's LinearLayout root, its title text and its web view. The constructor stores
 * itemTitle as titleText and x5WebView as webView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wenchao.quickstart.widget.X5WebView;

public final class WebScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final X5WebView webView;

    public WebScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTitle,
                            @NonNull X5WebView x5WebView) {
        this.rootView = rootView;
        this.titleText = itemTitle;
        this.webView = x5WebView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
