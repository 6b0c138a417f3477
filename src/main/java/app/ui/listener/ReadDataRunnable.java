package app.ui.listener;

import android.text.TextUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import ble.library.android.core.manager.model.ScanResult;

public final class ReadDataRunnable implements Runnable {
    public final ScanDeviceActivity.ScanListener owner;

    public final ScanResult device;

    public ReadDataRunnable(ScanDeviceActivity.ScanListener owner, ScanResult device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void run() {
        ScanDeviceActivity.ScanListener scanListener = owner;
        ScanResult device = this.device;
        String receiveData = scanListener.activity.receiveBuffer.toString();
        // Empty buffer means nothing was read: show timeout, then dismiss after 2 s.
        if (TextUtils.isEmpty(receiveData)) {
            if (scanListener.activity.loadingPopup != null) {
                scanListener.activity.loadingPopup.showError(scanListener.activity.getString(R.string.读取数据超时));
            }
            scanListener.activity.postDelayed(new ScanDeviceDialogDismiss(scanListener), 2000L);
        } else {
            if (scanListener.activity.loadingPopup != null) {
                scanListener.activity.loadingPopup.setHint(scanListener.activity.getString(R.string.data_read_complete));
                scanListener.activity.loadingPopup.showSuccess();
            }
            // Parse the received data after 1 second
            scanListener.activity.postDelayed(new ScanDataParseRunnable(scanListener, receiveData, device), 1000L);
        }
    }
}
