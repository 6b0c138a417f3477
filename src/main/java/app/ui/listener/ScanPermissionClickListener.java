/*
 * Each click asks for coarse and fine location permission through the activity's permissions
 * object and hands the result to a PermissionResultCallback for that activity.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

public final class ScanPermissionClickListener implements View.OnClickListener {
    public final ChooseDeviceTypeActivity activity;

    public ScanPermissionClickListener(ChooseDeviceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.permissions.request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .subscribe(new PermissionResultCallback(activity));
    }
}
