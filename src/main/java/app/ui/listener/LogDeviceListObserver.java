/*
 * Ignores the value it is handed: every notification writes an error-level entry under
 * MainActivity.TAG, then calls loadDeviceList on the held activity.
 */
package app.ui.listener;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.fenlerix.aikewulianclient.activity.MainActivity;

// Logs the change and reloads the device list
public final class LogDeviceListObserver implements Observer {
    public final MainActivity activity;

    public LogDeviceListObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Log.e(MainActivity.TAG, "addListener: =====getDeviceList========");
        activity.loadDeviceList();
    }
}
