/*
 * Shows the about screen: createBinding inflates the layout and wraps its root and version text
 * view in a TitleRowBinding, and initView fills that view with the localized version label
 * followed by a fixed version string.
 */
package com.fenlerix.aikewulianclient.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.ui.binding.TitleRowBinding;

import com.fenlerix.aikewulianclient.R;

/**
 * 关于我们页面
 *
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_about_us, null, false);
        TextView versionText = (TextView) view.findViewById(R.id.tvVersion);
        // If the layout lacks tvVersion, inflation fails here with its resource name instead of
        // later at setText.
        if (versionText == null) {
            String resourceName = view.getResources().getResourceName(R.id.tvVersion);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new TitleRowBinding((LinearLayout) view, versionText);
    }

    @Override
    public void initView() {
        ((TitleRowBinding) binding).titleText.setText(String.format("%s %s", getString(R.string.version), "1.0.0"));
    }
}
