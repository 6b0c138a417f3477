/*
 * Shows a web page in an X5WebView under a title bar. open starts the screen with a title and a
 * URL passed as intent extras. pageUrl builds URLs for pages on the app's server. initView reads
 * both extras back, sets the title and loads the URL.
 */
package com.fenlerix.aikewulianclient.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.net.ApiClient;
import app.ui.binding.WebViewBinding;

import com.wenchao.quickstart.widget.X5WebView;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.widget.TitleLayout;

public class WebActivity extends BaseActivity {

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_web, null, false);
        // 逐个查找必需的控件，缺失时报告其资源名
        int missingId = R.id.layoutTitle;
        // missingId is updated before each lookup, so the exception names whichever of the two
        // views is absent first.
        TitleLayout layoutTitle = (TitleLayout) view.findViewById(R.id.layoutTitle);
        if (layoutTitle != null) {
            missingId = R.id.webView;
            X5WebView webView = (X5WebView) view.findViewById(R.id.webView);
            if (webView != null) {
                // Both views exist; the root must be a LinearLayout for the cast.
                return new WebViewBinding((LinearLayout) view, layoutTitle, webView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The extras "title" and "url" must match the keys read in initView. A non-Activity context
     * would also need FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * A page on the app's server: the server address (ApiClient.baseUrl, by default the string api_base_url)
     * followed by path.
     */
    public static String pageUrl(Context context, String path) {
        // A null baseUrl falls back to the api_base_url string resource. The base and path are
        // joined with no separator, so the base must end with "/", because paths such as
        // "static/html/user_agreement.html" have no leading slash.
        String base = ApiClient.baseUrl != null ? ApiClient.baseUrl : context.getString(R.string.api_base_url);
        return base + path;
    }


    @Override
    public void initView() {

        // The extras are read with the same keys that open writes, so a screen started without
        // them gets null for both.
        String title = getIntent().getStringExtra("title");
        // setTextZoom, called below, takes a percentage, so 200 draws page text at twice its
        // normal size.
        String url = getIntent().getStringExtra("url");
        ((WebViewBinding) binding).titleBar.setTitle(title);
        ((WebViewBinding) binding).webView.getSettings().setTextZoom(200);

        ((WebViewBinding) binding).webView.loadUrl(url);

    }
}
