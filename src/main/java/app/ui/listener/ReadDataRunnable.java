/*
 * Checks what arrived in the scan activity's receiveBuffer after a read. Empty text shows a
 * timeout error and schedules ScanDeviceDialogDismiss 2000 ms later. Otherwise it shows a
 * completion hint and success state, then schedules ScanDataParseRunnable 1000 ms later with the
 * received text and device.
 */
package app.ui.listener;

import android.text.TextUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import ble.library.android.core.manager.model.ScanResult;

public final class ReadDataRunnable implements Runnable {
    public final ScanDeviceActivity.ConnectListener owner;

    public final ScanResult device;

    public ReadDataRunnable(ScanDeviceActivity.ConnectListener owner, ScanResult device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void run() {
        // The buffer's contents are turned into an immutable String here, and that String is what
        // gets passed on for parsing.
        String receiveData = owner.activity.receiveBuffer.toString();
        if (TextUtils.isEmpty(receiveData)) {
            // A null popup only skips the message; the delayed dismiss is still scheduled.
            if (owner.activity.loadingPopup != null) {
                owner.activity.loadingPopup.showError(owner.activity.getString(R.string.读取数据超时));
            }
            owner.activity.runDelayed(new ScanDeviceDialogDismiss(owner), 2000L);
        } else {
            if (owner.activity.loadingPopup != null) {
                owner.activity.loadingPopup.setHint(owner.activity.getString(R.string.data_read_complete));
                owner.activity.loadingPopup.showSuccess();
            }
            // Parse the received data after 1 second
            owner.activity.runDelayed(new ScanDataParseRunnable(owner, receiveData, device), 1000L);
        }
    }
}
