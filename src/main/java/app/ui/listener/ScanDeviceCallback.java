package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import app.ui.adapter.BluetoothDeviceAdapter;

/**
 * The scan list's listener; row taps reach the activity through it.
 */
public final class ScanDeviceCallback implements BluetoothDeviceAdapter.BluetoothDeviceListener {
    public final ScanDeviceActivity activity;

    /**
     * The class declares no methods, so every interface method runs its default body.
     */
    public ScanDeviceCallback(ScanDeviceActivity activity) {
        this.activity = activity;
    }
}
