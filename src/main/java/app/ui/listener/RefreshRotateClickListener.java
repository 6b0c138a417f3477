/*
 * Spins the refresh icon and restarts the BLE device scan when it is not already running.
 */
package app.ui.listener;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import app.ui.binding.RecyclerLayoutBinding;

public final class RefreshRotateClickListener implements View.OnClickListener {

    public final ScanDeviceActivity activity;

    public RefreshRotateClickListener(ScanDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 启动旋转动画
        activity.rotateAnimator = ObjectAnimator.ofFloat(((RecyclerLayoutBinding) activity.binding).icon, "rotation", 0.0f, 360.0f);
        // A repeat count of 1 plays the 800 ms turn twice, which is two full rotations in 1600 ms.
        activity.rotateAnimator.setRepeatCount(1);
        activity.rotateAnimator.setDuration(800);
        activity.rotateAnimator.setInterpolator(new LinearInterpolator());
        activity.rotateAnimator.start();
        // 重新开始扫描搜索设备
        if (activity.bleManager != null &&
                !activity.bleManager.isScanning()) {
            // Old results are cleared and the list redrawn before scanning, so only devices found
            // by the new scan are shown. The animation runs even when a scan is already under way.
            activity.deviceAdapter.items.clear();
            activity.deviceAdapter.notifyDataSetChanged();
            activity.bleManager.startScan(activity.scanCallback);
        }
    }
}
