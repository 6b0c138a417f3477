/*
 * Logs the outcome of a BLE write under the scan screen's log tag: the written bytes as hex on
 * success, or the failure code on failure.
 */
package app.ui.listener;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import app.util.CommonUtils;
import ble.library.android.core.manager.callback.WriteCallback;

public class BleWriteDataCallback extends WriteCallback {
    public final byte[] data;

    /**
     * The activity argument is not stored. Only the data array reference is kept, and it is used
     * in the success log.
     */
    public BleWriteDataCallback(ScanDeviceActivity scanDeviceActivity, byte[] data) {
        this.data = data;
    }

    @Override
    public void onWriteFailed(Object device, int failedCode) {
        Log.e(ScanDeviceActivity.TAG, "onWriteFailed,failedCode=" + failedCode);
    }

    @Override
    public void onWriteSuccess(Object device, BluetoothGattCharacteristic characteristic) {
        Log.e(ScanDeviceActivity.TAG, "onWriteSuccess," + CommonUtils.bytesToHex(data));
    }
}
