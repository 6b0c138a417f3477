/*
 * Starts connecting to a BLE device picked from ScanDeviceActivity's scan list. It reads the scan
 * result at the bound position, clears the scanning flag and calls connect with the activity's
 * connectionCallback. It then shows a connecting popup anchored at the clicked view and gives the
 * activity a fresh receive buffer.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;

import app.ui.dialog.ConnectingPopup;
import ble.library.android.core.manager.model.ScanResult;
import app.ui.listener.ScanDeviceCallback;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

public final class ScanDeviceClickListener implements View.OnClickListener {

    public final BluetoothDeviceAdapter adapter;
    public final int position;

    public ScanDeviceClickListener(BluetoothDeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Ignored until a ScanDeviceCallback listener is set, since the activity is reached only
        // through it.
        if (adapter.listener != null) {
            ScanDeviceActivity activity = ((ScanDeviceCallback) adapter.listener).activity;
            ScanResult device = activity.deviceAdapter.items.get(position);
            activity.scanning = false;
            activity.bleManager.connect(device, activity.connectionCallback);
            (activity.loadingPopup = new ConnectingPopup((Activity) activity.context, 0)).setHint(activity.getString(R.string.Bluetooth_device_connecting));
            activity.loadingPopup.show(view);
            // A new buffer for each connection attempt keeps data received earlier out of this
            // one.
            activity.receiveBuffer = new StringBuffer();
        }
    }

}
