/*
 * Receives a permission result as a Boolean. If it is granted, opens the zxing CaptureActivity
 * with custom enter and exit animations; if not, shows a toast.
 */
package app.ui.listener;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import com.king.zxing.CaptureActivity;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;
import app.util.CommonUtils;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class OpenScannerPermissionCallback implements Consumer<Object> {
    public final ScanDeviceActivity activity;

    public OpenScannerPermissionCallback(ScanDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object granted) {
        // The cast throws ClassCastException for a value that is not a Boolean, and the unboxing
        // below throws NullPointerException for null.
        Boolean isGranted = (Boolean) granted;
        Objects.requireNonNull(activity);

        if (isGranted) {
            ActivityOptions options = ActivityOptions.makeCustomAnimation(activity, R.anim.in, R.anim.out);
            Intent intent = new Intent(activity, CaptureActivity.class);
            Bundle bundle = options.toBundle();
            // The scan result comes back to ScanDeviceActivity with request code 5, so the result
            // handling there must check the same code.
            int requestCode = 5;
            activity.startActivityForResult(intent, requestCode, bundle);
        } else {
            CommonUtils.showShortToast(activity.context, activity.getString(R.string.您拒绝了相关权限));
        }
    }
}
