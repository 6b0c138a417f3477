/*
 * Holds a caller-built LinearLayout root with a title bar and a web view widget, exposed as a
 * ViewBinding whose getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.wenchao.quickstart.widget.X5WebView;
import com.fenlerix.aikewulianclient.widget.TitleLayout;

public final class WebViewBinding implements ViewBinding {
    public final LinearLayout root;
    public final TitleLayout titleBar;
    public final X5WebView webView;

    @Override
    public View getRoot() {
        return root;
    }

    public WebViewBinding(LinearLayout root, TitleLayout titleBar, X5WebView webView) {
        this.root = root;
        this.titleBar = titleBar;
        this.webView = webView;
    }
}
