/*
 * Parses received record text for the scanned device's MAC address through
 * ScanDeviceActivity.parseRecordData. Any failure prints its trace and shows a short toast. The
 * loading popup is dismissed after either outcome.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import app.util.CommonUtils;
import ble.library.android.core.manager.model.ScanResult;

public final class ScanDataParseRunnable implements Runnable {
    public final ScanDeviceActivity.ConnectListener owner;
    public final String data;

    public final ScanResult device;

    public ScanDataParseRunnable(ScanDeviceActivity.ConnectListener owner, String data, ScanResult device) {
        this.owner = owner;
        this.data = data;
        this.device = device;
    }

    @Override
    public void run() {
        try {
            ScanDeviceActivity.parseRecordData(owner.activity, data, device.macAddress);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are caught and reported so the popup dismissal below still runs.
            CommonUtils.showShortToast(owner.activity.context, owner.activity.getString(R.string.解析数据失败));
        }
        // Dismiss the loading popup
        if (owner.activity.loadingPopup != null) {
            owner.activity.loadingPopup.dismiss();
        }
    }
}
