/*
 * Logs the outcome of a BLE write under the scan screen's log tag: the failure code on failure, or
 * a bare success line, since no payload is held.
 */
package app.ui.listener;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import ble.library.android.core.manager.callback.WriteCallback;

public class BleWriteStatusCallback extends WriteCallback {
    /**
     * The activity argument is accepted but never stored or used.
     */
    public BleWriteStatusCallback(ScanDeviceActivity scanDeviceActivity) {
    }

    @Override
    public void onWriteFailed(Object device, int failedCode) {
        Log.e(ScanDeviceActivity.TAG, "onWriteFailed,failedCode=" + failedCode);
    }

    @Override
    public void onWriteSuccess(Object device, BluetoothGattCharacteristic characteristic) {
        Log.e(ScanDeviceActivity.TAG, "onWriteSuccess");
    }
}
