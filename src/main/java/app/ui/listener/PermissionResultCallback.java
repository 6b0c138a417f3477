/*
 * Decides where to go after a permission request on the device type screen. If permission is
 * denied, a toast shows and the screen stays open.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;
import app.util.CommonUtils;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class PermissionResultCallback implements Consumer<Object> {
    public final ChooseDeviceTypeActivity activity;

    public PermissionResultCallback(ChooseDeviceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        Boolean result = (Boolean) o;
        Objects.requireNonNull(activity);
        if (result) {
            // A logger whose realtime alarm is on stops setup and shows a toast instead; the activity
            // stays open.
            if (!TextUtils.isEmpty(MyApp.alarmDeviceAddress)) {
                CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.设备已打开报警));
            } else {
                // deviceType 1 opens DeviceConfigureActivity with the extra "type" set to 0; any
                // other value opens ScanDeviceActivity.
                if (activity.deviceType == 1) {
                    Intent intent = new Intent(activity.context, DeviceConfigureActivity.class).putExtra("type", 0);
                    activity.startActivity(intent);
                } else {
                    Context context = activity.context;
                    Class<ScanDeviceActivity> clazz = ScanDeviceActivity.class;
                    Intent scanIntent = new Intent(context, clazz);
                    context.startActivity(scanIntent);
                }
                // The chooser is finished only after navigating; the alarm and denied branches
                // keep it open.
                activity.finish();
            }
        } else {
            // A denied permission leaves the user on this screen with a toast.
            CommonUtils.showShortToast(activity.context, activity.getString(R.string.您拒绝了相关权限));
        }
    }
}
