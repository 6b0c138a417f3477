/*
 * On click, asks the system to turn Bluetooth on through the standard enable-request intent and
 * then closes the scan screen's Bluetooth dialog.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import java.util.Objects;

public final class EnableBluetoothListener implements View.OnClickListener {
    public final ScanDeviceActivity activity;

    public EnableBluetoothListener(ScanDeviceActivity scanDeviceActivity) {
        this.activity = scanDeviceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // The outcome comes back to the activity's onActivityResult with request code 1.
        activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1);
        activity.bluetoothDialog.dismiss();
    }
}
