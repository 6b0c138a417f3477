/*
 * Handles BLE notifications for the scan screen and routes each payload by flags on
 * ScanDeviceActivity. Once notifications are enabled, recording is set and a PollingTask starts on
 * the shared executor. An F0F0 payload while recording queues a DelayedSendTask and clears
 * recording. While hasCommands is set, only one exact reply counts: it sets connectPending and
 * runs BleConfigSuccessTask on the UI thread. Any other payload is hex-encoded, appended to
 * receiveBuffer and parsed.
 */
package app.ui.listener;

import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;
import android.util.Log;

import ble.library.android.core.manager.BleLog;
import ble.library.android.core.manager.model.ScanResult;
import app.common.ThreadPools;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity.ConnectListener;

public class NotifyCallback extends ble.library.android.core.manager.callback.NotifyCallback {

    public final ConnectListener holder;

    public NotifyCallback(ConnectListener holder) {
        this.holder = holder;
    }

    @Override
    public void onNotify(final Object device, BluetoothGattCharacteristic characteristic) {
        ScanResult data = (ScanResult) device;
        String hex = CommonUtils.bytesToHex(characteristic.getValue());

        // recording is cleared right after the task is queued, so a later F0F0 falls through to
        // the other branches.
        if (holder.activity.recording && TextUtils.equals("F0F0", hex)) {
            DelayedSendTask task = new DelayedSendTask(this, data);
            ThreadPools.executor.execute(task);
            holder.activity.recording = false;
        } else if (holder.activity.hasCommands) {
            String hex2 = CommonUtils.bytesToHex(characteristic.getValue());
            // While hasCommands is set, every other notification is dropped with no effect.
            if (TextUtils.equals("AAAAAAAA0000000482061111", hex2)) {
                holder.activity.connectPending = true;
                holder.activity.runOnUiThread(new BleConfigSuccessTask(this, data));
            }
        } else {
            String hex3 = CommonUtils.bytesToHex(characteristic.getValue());
            // The chunk is appended first, so processHexData receives everything collected so far
            // and the newest chunk separately.
            holder.activity.receiveBuffer.append(hex3);

            try {
                ScanDeviceActivity act = holder.activity;
                ScanDeviceActivity.processHexData(act, act.receiveBuffer.toString(), hex3);
            } catch (Exception e) {
                e.printStackTrace();
                holder.activity.runOnUiThread(new ScanDataErrorTask(this));
            }
        }
    }

    @Override
    public void onNotifyCanceled(final Object device) {
        String tag = ScanDeviceActivity.TAG;
        Log.e(tag, "onNotifyCanceled==============");
    }

    @Override
    public void onNotifySuccess(final Object device) {
        ScanResult data = (ScanResult) device;
        String tag = ScanDeviceActivity.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("onNotifySuccess:============== ");
        sb.append(data.deviceName);
        BleLog.log(tag, sb.toString());

        // Setting recording arms the F0F0 branch of onNotify before polling begins.
        holder.activity.recording = true;

        PollingTask task = new PollingTask(this, data);
        ThreadPools.executor.execute(task);
    }
}
