/*
 * Shows a two-button screen after an export. initData keeps the path extra from the intent.
 * initListener attaches a share listener built from this activity and the shared
 * PopToMainClickListener instance, each wrapped in DebouncedClickListener.
 */
package com.fenlerix.aikewulianclient.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.ui.binding.TwoTextRowBinding;
import app.ui.listener.PopToMainClickListener;
import app.ui.listener.ShareExportListener;
import app.common.DebouncedClickListener;

import com.fenlerix.aikewulianclient.R;

/**
 * 导出成功
 */
public class ExportSuccessActivity extends BaseActivity {
    public String path;


    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_export_success, null, false);
        // id always holds the view being looked up, so the exception names the first one missing;
        // if tvHome is found but tvShare is not, the message carries tvShare's resource name.
        int id = R.id.tvHome;
        TextView tvHome = (TextView) view.findViewById(R.id.tvHome);
        if (tvHome != null) {
            id = R.id.tvShare;
            TextView tvShare = (TextView) view.findViewById(R.id.tvShare);
            if (tvShare != null) {
                return new TwoTextRowBinding((LinearLayout) view, tvHome, tvShare);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // Null when the intent has no path extra; public, so the share listener given this
        // activity can reach it.
        path = getIntent().getStringExtra("path");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        ((TwoTextRowBinding) binding).tvB.setOnClickListener(new DebouncedClickListener(new ShareExportListener(this)));
        ((TwoTextRowBinding) binding).tvA.setOnClickListener(new DebouncedClickListener(PopToMainClickListener.INSTANCE));
    }

}
