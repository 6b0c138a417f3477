package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.fenlerix.aikewulianclient.activity.ExportSuccessActivity;

import java.io.File;
import java.io.IOException;

public final class ShareExportListener implements View.OnClickListener {
    public final ExportSuccessActivity activity;

    public ShareExportListener(ExportSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(activity.path)){
            Context context = activity.context;
            String filePath = activity.path;
            if (!TextUtils.isEmpty(filePath)) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
                Uri contentUri = null;
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                    // The authority is the package name plus ".fileprovider". It must match a
                    // provider declared in the manifest that covers this path, or getUriForFile
                    // throws IllegalArgumentException.
                    String authority = context.getPackageName() + ".fileprovider";
                    File file = new File(filePath);
                    contentUri = FileProvider.getUriForFile(context, authority, file);
                }else{
                    contentUri = Uri.fromFile(new File(filePath));
                }
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The grant flags let the receiving app open the content URI without holding
                // storage permission itself.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri); // 分享文件
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                String mimeType;
                if (filePath != null) {
                    try {
                        mediaMetadataRetriever.setDataSource(filePath);
                        mimeType = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                    } catch (RuntimeException ignored) {
                        mimeType = "*/*";
                    }
                } else {
                    mimeType = "*/*";
                }
                try {
                    // On newer SDKs release() is declared to throw IOException, so the call is
                    // wrapped here.
                    mediaMetadataRetriever.release();
                } catch (IOException ignored) {
                }
                shareIntent.setType(mimeType);
                // createChooser makes the system show the app picker every time instead of going
                // to a saved default.
                context.startActivity(Intent.createChooser(shareIntent, "分享"));
            }
        }
    }
}
