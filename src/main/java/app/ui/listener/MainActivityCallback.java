package app.ui.listener;

import app.ui.adapter.DeviceAdapter;

import com.fenlerix.aikewulianclient.activity.MainActivity;

/**
 * The device list's listener: the row's click listeners reach the main screen through it.
 */
public final class MainActivityCallback implements DeviceAdapter.DeviceListener {
    public final MainActivity activity;

    /**
     * Holds only the activity that the adapter's row listeners call back into.
     */
    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
