package app.ui.adapter;

import android.view.View;

import app.ui.listener.MainActivityCallback;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;

//设备详情点击
public final class DeviceDetailsClickListener implements View.OnClickListener {
    /**
     * Opens the details screen for the tapped device row.
     */
    public final DeviceAdapter adapter;
    public final int position;

    public DeviceDetailsClickListener(DeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            MainActivityCallback callback = (MainActivityCallback) adapter.listener;
            MainActivity activity = callback.activity;
            // The id and configTime (the record's key) are read from the activity's device list at the bound position, so
            // the list must not have changed since binding.
            DeviceDetailsActivity.start(activity.context, activity.deviceAdapter.items.get(position).deviceId,
                    callback.activity.deviceAdapter.items.get(position).configTime);
        }
    }
}
