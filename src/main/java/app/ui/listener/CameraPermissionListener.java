/*
 * Each click starts a camera permission request from the scan screen and passes the outcome to
 * OpenScannerPermissionCallback.
 */
package app.ui.listener;

import android.Manifest;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Title-bar scan icon: asks for the camera permission, then opens the QR scanner.
 */
public final class CameraPermissionListener implements View.OnClickListener {
    public final ScanDeviceActivity activity;

    public CameraPermissionListener(ScanDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // RxPermissions emits one granted flag for the single permission, and a permission already
        // granted is emitted at once without a prompt.
        new RxPermissions(activity).request(Manifest.permission.CAMERA)
                .subscribe(new OpenScannerPermissionCallback(activity));
    }
}
