package com.wenchao.quickstart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for com.wenchao.quickstart.widget.X5WebView (not served): the app's callers use it as a plain
 * android.webkit.WebView (getSettings, loadUrl, loadDataWithBaseURL, setWebViewClient), so it is one.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
