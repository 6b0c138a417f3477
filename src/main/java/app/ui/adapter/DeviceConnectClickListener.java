/*
 * Handles the alarm switch on a device row and allows only one device to be switched on, tracked
 * by MyApp.alarmDeviceAddress. It picks an on or off command from the switch state and stores it
 * on MainActivity. If the device is already connected, it enables notifications on that connection
 * with the activity's notifyCallback. Otherwise it scans for the device's MAC address with the
 * activity's scanCallback and sets scanPending. Both paths show a ConnectingPopup over the drawer
 * root.
 */
package app.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.le.ScanFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import ble.library.android.core.manager.BleManager;
import ble.library.android.core.manager.callback.NotifyCallback;
import ble.library.android.core.manager.model.ScanResult;
import ble.library.android.core.manager.util.BleUtils;

import app.ui.binding.DeviceItemBinding;
import app.ui.binding.HomeDrawerBinding;
import app.ui.dialog.ConnectingPopup;
import app.ui.listener.MainLocationSettingsClickListener;
import app.ui.listener.MainActivityCallback;
import app.util.CommonUtils;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;

import java.util.Iterator;

//开关点击：按开关状态选择指令，连接设备后发送
public final class DeviceConnectClickListener implements View.OnClickListener {

    public final DeviceAdapter adapter;
    public final DeviceItemBinding binding;
    public final int position;

    public DeviceConnectClickListener(DeviceAdapter adapter, DeviceItemBinding binding, int position) {
        this.adapter = adapter;
        this.binding = binding;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens until the adapter has a listener, which must be a MainActivityCallback.
        if (adapter.listener != null) {
            // An unchecked switch means this click turns it on, and that is refused while an alarm
            // device address is already recorded.
            if (!binding.alarmSwitch.checked && !TextUtils.isEmpty(MyApp.alarmDeviceAddress)) {//已有连接时不能再打开另一台
                CommonUtils.showShortToast(adapter.context,adapter.context.getString(R.string.只能打开一台设备));
                return;
            }
            MainActivityCallback callback = (MainActivityCallback) adapter.listener;
            // The unchecked state picks the first command string and the checked state the second;
            // the string is stored on the activity, not sent here.
            callback.activity.alarmCommand = !binding.alarmSwitch.checked ? "aaaaaaaa909533330004a7205555" : "aaaaaaaa9095333300040f470000";
            // Walks BleManager.getInstance().getConnectedDevices() looking for an entry whose
            // macAddress matches the current device address.
            Iterator iterator = BleManager.getInstance().getConnectedDevices().iterator();
            ScanResult connected;
            // The loop ends in one of two ways. If the iterator runs out, the device is not
            // connected and the scan branch returns. If an entry's macAddress equals the row's
            // address, that entry is left in connected.
            do {
                if (!iterator.hasNext()) {
                    //设备未连接：按地址扫描
                    MainActivity activity = callback.activity;
                    activity.currentDevice = activity.deviceAdapter.items.get(position);
                    activity.targetAddress = activity.currentDevice.bluetoothMacAddress;
                    activity.statusView = new ConnectingPopup((Activity) activity.context, 0);
                    activity.statusView.show(((HomeDrawerBinding) activity.binding).getRoot());
                    // The filter is set in the shared BleManager options before startScan so the
                    // scan is limited to the target address.
                    BleManager.options().scanFilter = new ScanFilter.Builder().setDeviceAddress(activity.targetAddress).build();
                    // On Android 6.0 and later BLE scans need location services, so when GPS is
                    // off the user is offered the settings, the popup is closed and no scan
                    // starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !BleUtils.isGpsOpen(activity.context)) {
                        new AlertDialog.Builder(activity.context).setTitle(R.string.Notice).setMessage(R.string.please_open_gps)
                                .setPositiveButton(activity.getString(R.string.ensure), new MainLocationSettingsClickListener(activity))
                                .setNegativeButton(activity.getString(R.string.cancel), null).create().show();
                        activity.statusView.dismiss();
                        return;
                    }
                    activity.scanPending = true;
                    activity.bleManager.startScan(activity.scanCallback);
                    return;
                }
                connected = (ScanResult) iterator.next();
            } while (!TextUtils.equals(callback.activity.deviceAdapter.items.get(position).bluetoothMacAddress, connected.macAddress));
            //设备在已连接列表中
            MainActivity activity = callback.activity;
            // The device is already connected here, so the popup shows the sending hint at once
            // and no scan is needed.
            activity.statusView = new ConnectingPopup((Activity) activity.context, 0);
            activity.statusView.show(((HomeDrawerBinding) activity.binding).getRoot());
            activity.statusView.setHint(activity.getString(R.string.sending_command));
            activity.currentDevice = activity.deviceAdapter.items.get(position);
            activity.targetAddress = activity.currentDevice.bluetoothMacAddress;
            BleManager<ScanResult> bleInstance = BleManager.getInstance();
            NotifyCallback<ScanResult> connectCallback = activity.notifyCallback;
            bleInstance.controller.enableNotify(connected, true, connectCallback);
        }
    }

}
