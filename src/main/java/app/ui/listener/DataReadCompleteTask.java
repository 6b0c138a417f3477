/*
 * Finishes a completed NFC read: stops foreground dispatch, shows the data_read_complete hint as a
 * success, parses everything collected in recordBuffer through handleDataPacket, and closes the
 * dialog two seconds later.
 */
package app.ui.listener;

import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

public final class DataReadCompleteTask implements Runnable {
    public final ChooseDeviceTypeActivity.NfcReadCallback host;

    public DataReadCompleteTask(ChooseDeviceTypeActivity.NfcReadCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.outer.nfcAdapter.disableForegroundDispatch(host.outer);
        if (host.outer.loadingDialog != null) {
            host.outer.loadingDialog.setHint(host.outer.getString(R.string.data_read_complete));
            host.outer.loadingDialog.showSuccess();
        }
        // A parse failure is logged and shown as a toast instead of being thrown, so the delayed
        // dismiss below is still scheduled.
        try {
            ChooseDeviceTypeActivity.handleDataPacket(host.outer, host.outer.recordBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showShortToast(host.outer.context, host.outer.getString(R.string.解析数据失败));
        }
        host.outer.runDelayed(new DismissChooseTypeWindowDelayedTask(host), 2000);
    }
}
