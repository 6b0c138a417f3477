/*
 * Shows one help article. The title extra goes into the title view, and the content extra is
 * rendered as HTML in an X5WebView with zoom controls off and the largest text size.
 */
package com.fenlerix.aikewulianclient.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.ui.binding.WebScreenBinding;

import com.wenchao.quickstart.widget.X5WebView;
import com.fenlerix.aikewulianclient.R;

/**
 * 帮助详情页面
 */
public class HelpDetailsActivity extends BaseActivity {


    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_help_details, null, false);
        // id tracks the view being checked, so the exception names whichever of tvTitle or webView
        // is missing first.
        int id = R.id.tvTitle;
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            id = R.id.webView;
            X5WebView webView = (X5WebView) view.findViewById(R.id.webView);
            if (webView != null) {
                return new WebScreenBinding((LinearLayout) view, tvTitle, webView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        ((WebScreenBinding) binding).titleText.setText(title);

        // Settings are applied before loading. The content string is rendered as UTF-8 text/html
        // with a null base URL, and the default WebViewClient keeps link taps inside this view.
        WebSettings settings = ((WebScreenBinding) binding).webView.getSettings();
        //不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setTextSize(WebSettings.TextSize.LARGEST);
        ((WebScreenBinding) binding).webView.setWebViewClient(new WebViewClient());
        ((WebScreenBinding) binding).webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
