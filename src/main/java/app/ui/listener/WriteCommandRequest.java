/*
 * Wraps the bytes to write in a BLE write callback for ScanResult devices. The constructor stores
 * only the data array.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import ble.library.android.core.manager.callback.WriteEntityCallback;
import ble.library.android.core.manager.model.ScanResult;

public class WriteCommandRequest extends WriteEntityCallback<ScanResult> {

    public final byte[] data;

    public WriteCommandRequest(ScanDeviceActivity activity, byte[] data) {
        this.data = data;
    }
}
