/*
 * Scans for Bluetooth LE devices, lists those whose advertised name starts with "AKS", and can
 * connect to one device whose address comes back from a code scan. initData calls checkBluetooth,
 * which leads to startScan. ScanHandler receives the scan events; in connect mode (mode 1) it
 * stops scanning and connects through ConnectListener, whose onReady enables notifications.
 * processHexData walks the growing hex text stage by stage to report progress and drop bad
 * transfers. parseRecordData decodes a complete record, checks two CRC16 X.25 sums and hands a
 * DeviceConfiguration to an RxJava task, while saveRecordPoints rewrites the temperature and
 * humidity rows of one stored configuration.
 */
package com.fenlerix.aikewulianclient.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanFilter;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import ble.library.android.core.manager.BleManager;
import ble.library.android.core.manager.callback.ScanCallback;
import ble.library.android.core.manager.callback.ScanDeviceListener;
import ble.library.android.core.manager.model.ScanResult;
import ble.library.android.core.manager.util.BleUtils;
import ble.library.android.core.manager.util.CrcUtils;

import app.base2.ContextHolder;
import app.common.DebouncedClickListener;
import app.util.CommonUtils;
import app.ui.adapter.BluetoothDeviceAdapter;
import app.ui.binding.RecyclerLayoutBinding;
import app.data.db.DeviceConfiguration;
import app.data.db.TempHumData;
import app.ui.dialog.BluetoothNotOpenDialog;
import app.ui.dialog.ConnectingPopup;
import app.ui.listener.CameraPermissionListener;
import app.ui.listener.ConfigMergeTask;
import app.ui.listener.ConnectingMessageRunnable;
import app.ui.listener.DataErrorTask;
import app.ui.listener.EnableBluetoothListener;
import app.ui.listener.LocationSettingsClickListener;
import app.ui.listener.NotifyCallback;
import app.ui.listener.ReadDataRunnable;
import app.ui.listener.ReadProgressRunnable;
import app.ui.listener.ReadingStatusRunnable;
import app.ui.listener.ReadingStatusTask;
import app.ui.listener.RefreshRotateClickListener;
import app.ui.listener.ScanDeviceCallback;
import app.ui.listener.ScanDeviceLoadingMessage;
import app.ui.listener.ScanDevicePopupDismiss;
import app.ui.listener.ScanDeviceProgressMessage;
import app.ui.listener.ScanFailureRunnable;
import app.ui.listener.ScanProgressTask;
import app.ui.listener.ScanResultCallback;
import app.ui.listener.ShowScanConnectedRunnable;
import app.ui.listener.ShowHumidityLoadingTask;
import app.ui.listener.ShowMessageRunnable;
import app.ui.listener.ShowReadingTiltRunnable;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描界面
 */
public class ScanDeviceActivity extends ContextHolder {

    /**
     * Tag used by every log call in this activity.
     */
    public static final String TAG = ScanDeviceActivity.class.getSimpleName();

    /**
     * Shared singleton manager; its getLocker() guards onDeviceFound, and its controller is used
     * to stop scans, enable notifications and disconnect.
     */
    public final BleManager<ScanResult> bleManager = BleManager.getInstance();
    public BluetoothDeviceAdapter deviceAdapter;
    public ConnectingPopup loadingPopup;
    /**
     * startScan sets this to 0 and a code-scan result sets it to 1; in mode 1 the first new
     * matching device found is connected at once.
     */
    public int mode; //0为扫描模式 1为连接模式

    /**
     * Byte array from the launching intent's "commands" extra; when it is present, a disconnect is
     * handled as a possible failure rather than as the end of a data read.
     */
    public byte[] commands;
    public boolean hasCommands = false; //是否有下发指令
    /**
     * Read on disconnect: with commands present, the failure message appears only while this is
     * false; onDeviceFound sets it to false just before connecting.
     */
    public boolean connectPending = false; //是否等待连接中
    public boolean scanning; // cleared when a row is tapped

    /**
     * Recreated on each scan start and cancelled in onScanFinished, so only the latest scan's
     * animation runs.
     */
    public ObjectAnimator rotateAnimator;
    /**
     * Set when a connection completes; onDataError disconnects this device.
     */
    public ScanResult connectedDevice; // 当前已连接的设备
    public BluetoothNotOpenDialog bluetoothDialog;

    /**
     * Replaced with an empty buffer before each connect-mode scan and after any data error, so
     * each transfer starts from nothing.
     */
    public StringBuffer receiveBuffer;
    public boolean recording = false;
    /**
     * Stage index for processHexData; each call moves it forward by at most one, and once it
     * passes 8 no case matches and calls with a valid header do nothing.
     */
    public int receiveState = 0; //0-8
    /**
     * Each payloadLength is a section's length field minus 2, counted in bytes; each receivedCount
     * adds up chunk lengths in hex characters to show progress.
     */
    public int payloadLength1 = 0, receivedCount1 = 0;
    public int payloadLength2 = 0, receivedCount2 = 0;
    public int payloadLength3 = 0, receivedCount3 = 0;
    public int payloadLength4 = 0;

    @Override
    public ViewBinding createBinding() {
        // The binding made here is cast to RecyclerLayoutBinding wherever views are reached.
        return RecyclerLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // A null extra leaves hasCommands false.
        commands = getIntent().getByteArrayExtra("commands");
        if (commands != null) {
            hasCommands = true;
        }
        ((RecyclerLayoutBinding) binding).titleBar.setRightIcon(R.mipmap.ic_scan, new CameraPermissionListener(this));

        ((RecyclerLayoutBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(context));
        // Its devices list is appended by onDeviceFound and cleared before a connect-mode scan.
        deviceAdapter = new BluetoothDeviceAdapter();
        ((RecyclerLayoutBinding) binding).recycler.setAdapter(deviceAdapter);
        // Row taps are handled by a ScanDeviceCallback built on this activity.
        deviceAdapter.listener = new ScanDeviceCallback(this);
    }


    @Override
    public void initListener() {
        ((RecyclerLayoutBinding) binding).icon.setOnClickListener(new DebouncedClickListener(new RefreshRotateClickListener(this)));
    }

    @Override
    public void initData() {
        // The Bluetooth checks run once, after the view and listeners are set up.
        checkBluetooth();
    }

    /**
     * Checks run in order: missing BLE support ends the activity; Bluetooth turned off shows a
     * dialog, and onActivityResult handles request code 1; otherwise scanning starts at once.
     */
    public void checkBluetooth() {
        //判断设备是否支持蓝牙BLE是否支持
        if (!bleManager.isSupportBle(this)) {
            CommonUtils.showShortToast(this.context, "BLE is not supported");
            finish();
            return;
        }
        if (!bleManager.isBleEnable()) {
            bluetoothDialog = new BluetoothNotOpenDialog(this.context, new EnableBluetoothListener(this));
            bluetoothDialog.show();
        } else {
            //开始扫描
            startScan();
        }
    }

    /**
     * 开始扫描设备
     */
    public final void startScan() {
        // From API 23 on, scanning is skipped while location is off; the dialog offers settings,
        // and onActivityResult restarts the scan for request code 4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !BleUtils.isGpsOpen(context)) {
            // 这个API 是否需要打开位置信息
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("为了更精确的扫描到Bluetooth LE设备,请打开GPS定位")
                    .setPositiveButton("确定", new LocationSettingsClickListener(this))
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
            return;
        }
        // Clears any address filter left from a code-scan connect, so a plain scan is limited only
        // by the name check in onDeviceFound.
        BleManager.options().scanFilter = null;
        mode = 0;
        // scanCallback is a single shared instance, so scan and connect modes share one set of
        // callbacks and are told apart only by mode.
        bleManager.startScan(scanCallback);
    }

    public final ScanHandler scanCallback = new ScanHandler();

    /**
     * Scan events update the spinning icon, the status text and the optional loading popup, and in
     * mode 1 they trigger the connect.
     */
    public class ScanHandler extends ScanCallback<ScanResult> {
        public final ScanDeviceActivity activity = ScanDeviceActivity.this;

        @Override
        public void onScanStarted() {

            // One full turn every 800 ms with a linear interpolator, repeated until onScanFinished
            // cancels it.
            rotateAnimator = ObjectAnimator.ofFloat(((RecyclerLayoutBinding) binding).image, "rotation", 0f, 360f);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setDuration(800);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.start();
            ((RecyclerLayoutBinding) binding).text.setText(R.string.正在搜索附近的设备);

            // loadingPopup exists only after a code-scan result, so a plain scan shows no popup.
            if (loadingPopup != null) {
                loadingPopup.showLoading(getString(R.string.scanning_bluetooth_devices));
            }
        }

        // The scan list holds only devices whose name starts with "AKS". Devices are deduplicated
        // by MAC address. The lock keeps the adapter list consistent between callbacks.
        @Override
        public void onDeviceFound(ScanResult device, int rssi, byte[] scanRecord) {
            synchronized (bleManager.getLocker()) {
                // Devices with a null or empty name are skipped as well as those without the "AKS"
                // prefix.
                if (TextUtils.isEmpty(device.deviceName) || !device.deviceName.startsWith("AKS"))
                    return;

                // Linear search by MAC address; a device seen again returns before any insert, so
                // each address shows once.
                for (ScanResult item : deviceAdapter.devices) {
                    if (TextUtils.equals(item.macAddress, device.macAddress)) {
                        return;
                    }
                }

                deviceAdapter.devices.add(device);
                // The new row is the last one, so only that single position is announced to the
                // RecyclerView.
                int i = deviceAdapter.devices.size() - 1;
                deviceAdapter.notifyItemRangeInserted(i, 1);

                // In mode 1 the scan filter allows only the scanned address, so the first device
                // that gets through is the target; the scan is stopped before connecting.
                if (mode == 1) {
                    bleManager.controller.stopScan();
                    connectPending = false;
                    bleManager.connect(device, connectionCallback);
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            if (loadingPopup != null) {
                loadingPopup.showFailed(getString(R.string.Scan_bluetooth_failed));
            }
            // The failure message stays visible for 2000 ms before the popup is dismissed.
            runDelayed(new ScanDevicePopupDismiss(this), 2000L);
        }

        @Override
        public void onScanFinished() {
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
            ((RecyclerLayoutBinding) binding).image.setRotation(0f);
            ((RecyclerLayoutBinding) binding).text.setText(R.string.扫描完成);
        }
    }

    /**
     * Single connect callback passed to every connect call from onDeviceFound.
     */
    public final ConnectListener connectionCallback = new ConnectListener();

    public class ConnectListener extends ScanDeviceListener<ScanResult> {
        public final ScanDeviceActivity activity = ScanDeviceActivity.this;

        @Override
        public void onServicesDiscovered(ScanResult device, BluetoothGatt gatt) {
            // Only logs; notification setup waits for onReady.
            Log.e(TAG, "onServicesDiscovered:===============");
        }

        @Override
        public void onReady(final ScanResult device) {
            Log.e(TAG, "onReady================");

            // The status is posted to the UI thread, then this callback's thread is blocked for
            // one second before notifications are enabled; an interrupt only prints a trace and
            // continues.
            runOnUiThread(new ReadingStatusRunnable(this));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Notification data from the device is delivered to NotifyCallback.
            bleManager.controller.enableNotify(device, true, new NotifyCallback(this));
        }

        @Override
        public void onConnectionChanged(final ScanResult device) {
            Log.e(TAG, "onConnectionChanged: =============" + device.connectionState + Thread.currentThread().getName());
            // States that arrive after the activity is destroyed are ignored, so no UI work is
            // posted to a dead activity.
            if (!isDestroyed()) {
                if (device.isConnected()) {
                    Log.e(TAG, "已连接================");
                    connectedDevice = device;
                    // Scanning stops once a link exists, so no further devices are added or
                    // connected.
                    bleManager.controller.stopScan();
                    runOnUiThread(new ShowScanConnectedRunnable(this));
                } else if (device.isConnecting()) {
                    Log.e(TAG, "连接中===============");
                    runOnUiThread(new ConnectingMessageRunnable(this));
                } else if (device.isDisconnected()) {
                    Log.e(TAG, "未连接============");
                    // With commands present, a disconnect counts as failure unless a connect is
                    // pending; without commands, it starts the read of the device's data.
                    if (hasCommands) {
                        if (!connectPending) {
                            runOnUiThread(new ScanFailureRunnable(this));
                        }
                    } else {
                        runOnUiThread(new ReadDataRunnable(this, device));
                    }
                }
            }
        }

        @Override
        public void onConnectionError(final ScanResult device, final int status) {
            // Errors are only logged; the following connection-state change drives the UI.
            Log.e(TAG, "连接异常，异常状态码:==============" + status);
        }
    }

    /**
     * 按接收阶段检查已累积的数据长度，并刷新读取进度
     */
    public static void processHexData(ScanDeviceActivity activity, String hex, String chunk) {
        // hex is the whole accumulated text and chunk is the newest piece. The frame is
        // "AAAAAAAA", a fixed header up to char 66, then sections each made of an 8-char length, a
        // 4-char CRC and (length-2)*2 payload chars. For example, payloadLength1 = 10 puts the
        // next section's length at 78 + 20 = 98 and its payload at 110.
        if (hex.startsWith("AAAAAAAA")) {
            switch (activity.receiveState) {
                case 0:
                    // 如果数据长度小于 66，等待更多数据
                    activity.runOnUiThread(new ShowMessageRunnable(activity));
                    // Stage 0 waits only until the fixed header through char 66 has arrived.
                    if (hex.length() < 66) {
                        return;
                    }
                    activity.receiveState++;
                    return;

                case 1:
                    // 如果数据长度小于78，等待更多数据
                    activity.runOnUiThread(new ScanDeviceLoadingMessage(activity));
                    if (hex.length() < 78) {
                        return;
                    }
                    // The length field at chars 66-74 includes two extra bytes, hence the minus 2.
                    activity.payloadLength1 = CommonUtils.parseHexInt(hex.substring(66, 74)) - 2;
                    // The minimum of 0 rejects a field below 2; the overflow check lets later int
                    // sums of offsets stay in range.
                    if (!payloadFits(78, activity.payloadLength1, 0)) {
                        onDataError(activity);
                        return;
                    }
                    String configCrc = hex.substring(74, 78);
                    activity.receiveState++;
                    return;

                case 2:
                    // 等待配置信息数据接收完整
                    if (hex.length() < 78 + activity.payloadLength1 * 2) {
                        return;
                    }
                    // The next stage starts after this payload and waits for a 12-char section
                    // header.
                    byte[] configBytes = CommonUtils.hexToBytes(hex.substring(78, 78 + activity.payloadLength1 * 2));
                    activity.receiveState++;
                    return;

                case 3:
                    // 等待下一个头部数据
                    activity.runOnUiThread(new ShowHumidityLoadingTask(activity));
                    int needLength1 = 78 + activity.payloadLength1 * 2;

                    // The section header is an 8-char length and a 4-char CRC, so 12 chars must
                    // exist after the config payload.
                    if (hex.length() < needLength1 + 12) {
                        return;
                    }
                    // 解析湿度数据长度
                    String lengthHex = hex.substring(needLength1, needLength1 + 8);
                    activity.payloadLength2 = CommonUtils.parseHexInt(lengthHex) - 2;
                    // A minimum of -2 accepts a length field of 0; Math.max then makes lengths 0
                    // and 1 both an empty payload.
                    if (!payloadFits(needLength1 + 12, activity.payloadLength2, -2)) {
                        onDataError(activity);
                        return;
                    }
                    // That empty section has no payload, so the next header follows its CRC.
                    activity.payloadLength2 = Math.max(0, activity.payloadLength2);

                    // 提取 CRC
                    String tempHumCrc = hex.substring(needLength1 + 8, needLength1 + 12);

                    activity.receiveState++;
                    // The progress counter starts from zero for this section, since stage 4 adds
                    // up chunk lengths.
                    activity.receivedCount1 = 0;
                    break;

                case 4:
                    // End of the temperature/humidity payload: config section plus a 12-char
                    // header plus payloadLength2*2 chars.
                    int needLength2 = 78 + activity.payloadLength1 * 2 + 12 + activity.payloadLength2 * 2;
                    if (hex.length() < needLength2) {
                        // 计算已接收到的数据包数量
                        int totalPackets = activity.payloadLength2 / 8;
                        activity.receivedCount1 += chunk.length();
                        int receivedPackets = activity.receivedCount1 / 16;
                        activity.runOnUiThread(new ReadProgressRunnable(activity, receivedPackets, totalPackets));
                    } else {
                        // Once the payload is complete the stage moves on, but the next header is
                        // parsed only on a later call.
                        activity.receiveState++;
                    }
                    break;

                case 5:
                    activity.runOnUiThread(new ReadingStatusTask(activity));
                    int needLength3 = 78 + activity.payloadLength1 * 2 + 12 + activity.payloadLength2 * 2;
                    if (hex.length() < needLength3 + 12) {
                        return;
                    }
                    String gyroLenHex = hex.substring(needLength3, needLength3 + 8);
                    // The third section's length, read in the same way as the earlier ones.
                    activity.payloadLength3 = CommonUtils.parseHexInt(gyroLenHex) - 2;
                    if (!payloadFits(needLength3 + 12, activity.payloadLength3, -2)) {
                        onDataError(activity);
                        return;
                    }
                    activity.payloadLength3 = Math.max(0, activity.payloadLength3);
                    String gyroCrc = hex.substring(needLength3 + 8, needLength3 + 12);

                    activity.receiveState++;

                    activity.receivedCount2 = 0;
                    break;

                case 6:
                    int needLength4 = 78 + activity.payloadLength1 * 2 + 12 + activity.payloadLength2 * 2 + 12 + activity.payloadLength3 * 2;

                    if (hex.length() < needLength4) {
                        // Progress for this section is counted in blocks of 768 bytes, which are
                        // 1536 hex chars, so both counts use the same unit.
                        int gyroPackets = activity.payloadLength3 / 768;
                        activity.receivedCount2 += chunk.length();
                        int gyroReceivedPackets = activity.receivedCount2 / 1536;
                        activity.runOnUiThread(new ScanProgressTask(activity, gyroReceivedPackets, gyroPackets));
                    } else {
                        activity.receiveState++;
                    }
                    break;

                case 7:
                    activity.runOnUiThread(new ShowReadingTiltRunnable(activity));
                    int needLength5 = 78 + activity.payloadLength1 * 2 + 12 + activity.payloadLength2 * 2 + 12 + activity.payloadLength3 * 2;

                    if (hex.length() < needLength5 + 12) {
                        return;
                    }
                    String tiltLenHex = hex.substring(needLength5, needLength5 + 8);
                    // The fourth section's length, read in the same way; its chars follow the
                    // third payload.
                    activity.payloadLength4 = CommonUtils.parseHexInt(tiltLenHex) - 2;
                    if (!payloadFits(needLength5 + 12, activity.payloadLength4, -2)) {
                        onDataError(activity);
                        return;
                    }
                    activity.payloadLength4 = Math.max(0, activity.payloadLength4);
                    String tiltCrc = hex.substring(needLength5 + 8, needLength5 + 12);
                    activity.receiveState++;
                    activity.receivedCount3 = 0;
                    break;

                case 8:
                    int needLength6 = 78 + activity.payloadLength1 * 2 + 12 + activity.payloadLength2 * 2 + 12 + activity.payloadLength3 * 2 + 12 + activity.payloadLength4 * 2;

                    if (hex.length() < needLength6) {
                        // Progress here is one step per byte, which is two hex chars.
                        int tiltPackets = activity.payloadLength4;
                        activity.receivedCount3 += chunk.length();
                        int tiltReceivedPackets = activity.receivedCount3 / 2;
                        activity.runOnUiThread(new ScanDeviceProgressMessage(activity, tiltReceivedPackets, tiltPackets));
                    } else {
                        // After stage 8 completes, later calls with a valid header do nothing
                        // until receiveState is reset elsewhere.
                        activity.receiveState++;
                    }
                    break;
            }

        } else {
            // 数据头不正确：断开连接并清空缓冲区
            onDataError(activity);
        }
    }

    /**
     * Disconnects the current device, discards the buffered text and posts the error UI; it may
     * run off the UI thread, so only the UI part is posted.
     */
    private static void onDataError(ScanDeviceActivity activity) {
        activity.bleManager.controller.disconnect(activity.connectedDevice);
        activity.receiveBuffer = new StringBuffer();
        activity.runOnUiThread(new DataErrorTask(activity));
    }

    /**
     * Both checks are needed: the length must be at least minLength, and the section end plus the
     * next 12-char header must fit in an int. Long math keeps 2*payloadLength from wrapping; for
     * example, start 110 and length 1,000,000,000 give 2,000,000,122, which is over the limit, so
     * the result is false.
     */
    private static boolean payloadFits(int payloadStart, int payloadLength, int minLength) {
        return payloadLength >= minLength
                && payloadStart + 2L * payloadLength + 12 <= Integer.MAX_VALUE;
    }

    /**
     * True only when the range [start, start+charCount) lies inside hex; charCount is a long so
     * doubled lengths cannot overflow.
     */
    private static boolean hasHex(String hex, int start, long charCount) {
        return start >= 0 && charCount >= 0 && start + charCount <= hex.length();
    }

    /**
     * Returns where the separator begins at or after start, or -1 when it is absent or would end
     * past limit, so a field cannot run into the next section.
     */
    private static int fieldEnd(String hex, String separator, int start, int limit) {
        int end = hex.indexOf(separator, start);
        return end >= 0 && end + separator.length() <= limit ? end : -1;
    }

    private static void showDataIncomplete(ScanDeviceActivity activity) {
        CommonUtils.showShortToast(activity.context, activity.getString(R.string.数据不完整));
    }

    /**
     * 解析完整的记录数据，校验通过后保存设备配置
     */
    public static void parseRecordData(ScanDeviceActivity activity, String hex, String macAddress) {
        // hex is one complete record. Header, length and CRC failures fall through to the toast at
        // the end with messageId, while later failures show their own toast or return without one.
        int messageId;
        if (!hex.startsWith("AAAAAAAA")) {
            messageId = R.string.Data_error;
        } else {
            // Chars 8-16 hold a byte count for the data after the first 16 chars; for example, a
            // count of 100 needs at least 216 chars.
            int dataLength = hex.length() >= 16 ? CommonUtils.parseHexInt(hex.substring(8, 16)) : 0;
            if (hex.length() < 78 || hex.length() - 8 - 8 < dataLength * 2) {
                messageId = R.string.数据不完整;
            } else {
                // 头部 CRC16 校验
                String headerCrc = hex.substring(16, 20);
                // The header CRC covers chars 20-66, which are 23 bytes, compared as hex text with
                // the CRC stored at chars 16-20.
                byte[] headerBytes = CommonUtils.hexToBytes(hex.substring(20, 66));
                if (!TextUtils.equals(headerCrc, CrcUtils.toHex(CrcUtils.crc16X25(headerBytes, 0, headerBytes.length)))) {
                    messageId = R.string.数据校验不通过;
                } else {
                    // The first five header bytes are kept as hex text with "20" in front.
                    String configTime = "20" + hex.substring(20, 30);
                    int interval = CommonUtils.parseHexInt(hex.substring(30, 32));
                    int battery = CommonUtils.parseHexInt(hex.substring(32, 34));
                    String deviceId = hex.substring(34, 42);
                    // These thresholds are 4-byte IEEE-754 floats, as the configure frame writes them.
                    int tempUpThreshold = (int) CommonUtils.hexToFloat(hex.substring(42, 50));
                    int tempDownThreshold = (int) CommonUtils.hexToFloat(hex.substring(50, 58));
                    // Each of these thresholds is a single byte.
                    int humUpThreshold = CommonUtils.parseHexInt(hex.substring(58, 60));
                    int humDownThreshold = CommonUtils.parseHexInt(hex.substring(60, 62));
                    int shockUpThreshold = CommonUtils.parseHexInt(hex.substring(62, 64));
                    int tiltUpThreshold = CommonUtils.parseHexInt(hex.substring(64, 66));
                    // Like the other section lengths, this includes two extra bytes, so the
                    // payload has infoLength-2 bytes.
                    int infoLength = CommonUtils.parseHexInt(hex.substring(66, 74));
                    String infoCrc = hex.substring(74, 78);
                    if (!hasHex(hex, 78, ((long) infoLength - 2) * 2)) {
                        showDataIncomplete(activity);
                        return;
                    }
                    // End of the info payload in chars; it is also the limit for every separator
                    // search.
                    int infoEnd = (infoLength - 2) * 2 + 78;
                    byte[] infoBytes = CommonUtils.hexToBytes(hex.substring(78, infoEnd));
                    // 货物信息 CRC16 校验
                    if (TextUtils.equals(infoCrc, CrcUtils.toHex(CrcUtils.crc16X25(infoBytes, 0, infoBytes.length)))) {
                        // 各字段以分隔符隔开，"FF" 表示该字段为空
                        int end1 = fieldEnd(hex, "01010101", 86, infoEnd);
                        int start2 = end1 + 8;
                        int end2 = fieldEnd(hex, "02020202", start2, infoEnd);
                        int start3 = end2 + 8;
                        int end3 = fieldEnd(hex, "03030303", start3, infoEnd);
                        int start4 = end3 + 8;
                        int end4 = fieldEnd(hex, "04040404", start4, infoEnd);
                        int start5 = end4 + 8;
                        int end5 = fieldEnd(hex, "05050505", start5, infoEnd);
                        int start6 = end5 + 8;
                        int end6 = fieldEnd(hex, "06060606", start6, infoEnd);
                        int start7 = end6 + 8;
                        // A missing separator aborts with a data-error toast and nothing is saved.
                        if (end1 < 0 || end2 < 0 || end3 < 0 || end4 < 0 || end5 < 0 || end6 < 0) {
                            CommonUtils.showShortToast(activity.context, activity.getString(R.string.Data_error));
                            return;
                        }
                        // A field made of just "FF" is stored as null, and any other field is
                        // decoded as UTF-8.
                        String receiver = !TextUtils.equals("FF", hex.substring(86, end1))
                                ? CommonUtils.hexToUtf8String(hex.substring(86, end1)) : null;
                        String deliveryNumber = !TextUtils.equals("FF", hex.substring(start2, end2))
                                ? CommonUtils.hexToUtf8String(hex.substring(start2, end2)) : null;
                        String companyName = !TextUtils.equals("FF", hex.substring(start3, end3))
                                ? CommonUtils.hexToUtf8String(hex.substring(start3, end3)) : null;
                        String deliveryAddress = !TextUtils.equals("FF", hex.substring(start4, end4))
                                ? CommonUtils.hexToUtf8String(hex.substring(start4, end4)) : null;
                        String shippingAddress = !TextUtils.equals("FF", hex.substring(start5, end5))
                                ? CommonUtils.hexToUtf8String(hex.substring(start5, end5)) : null;
                        String deviceName = !TextUtils.equals("FF", hex.substring(start6, end6))
                                ? CommonUtils.hexToUtf8String(hex.substring(start6, end6)) : null;
                        String deviceRemark = !TextUtils.equals("FF", hex.substring(start7, infoEnd))
                                ? CommonUtils.hexToUtf8String(hex.substring(start7, infoEnd)) : null;

                        // 温湿度数据
                        if (!hasHex(hex, infoEnd, 12)) {
                            showDataIncomplete(activity);
                            return;
                        }
                        int tempHumCrcStart = infoEnd + 8;
                        int tempHumLength = CommonUtils.parseHexInt(hex.substring(infoEnd, tempHumCrcStart)) - 2;
                        int tempHumStart = tempHumCrcStart + 4;
                        // A length of 0 or less skips the rest and shows the long "no data yet"
                        // toast below.
                        if (tempHumLength > 0) {
                            if (!hasHex(hex, tempHumStart, (long) tempHumLength * 2)) {
                                showDataIncomplete(activity);
                                return;
                            }
                            int tempHumEnd = tempHumLength * 2 + tempHumStart;
                            String tempHumData = hex.substring(tempHumStart, tempHumEnd);
                            // The last 16 hex chars are the final 8-byte record, the only sample
                            // kept on the configuration itself.
                            String lastRecord = hex.substring(tempHumEnd - 16, tempHumEnd);

                            // 震动数据
                            if (!hasHex(hex, tempHumEnd, 12)) {
                                showDataIncomplete(activity);
                                return;
                            }
                            int gyroCrcStart = tempHumEnd + 8;
                            int gyroLength = CommonUtils.parseHexInt(hex.substring(tempHumEnd, gyroCrcStart)) - 2;
                            int position = gyroCrcStart + 4;
                            int alarm;
                            String gyroData;
                            // Any third-section payload sets alarm to 1; with none, position stays
                            // right after that section's CRC, where the next header starts.
                            if (gyroLength > 0) {
                                if (!hasHex(hex, position, (long) gyroLength * 2)) {
                                    showDataIncomplete(activity);
                                    return;
                                }
                                int gyroEnd = gyroLength * 2 + position;
                                gyroData = hex.substring(position, gyroEnd);
                                alarm = 1;
                                position = gyroEnd;
                            } else {
                                alarm = 0;
                                gyroData = null;
                            }

                            // 倾斜数据
                            if (!hasHex(hex, position, 12)) {
                                showDataIncomplete(activity);
                                return;
                            }
                            int tiltCrcStart = position + 8;
                            int tiltLength = CommonUtils.parseHexInt(hex.substring(position, tiltCrcStart)) - 2;
                            int tiltStart = tiltCrcStart + 4;
                            String tiltData = null;
                            if (tiltLength > 0) {
                                if (!hasHex(hex, tiltStart, (long) tiltLength * 2)) {
                                    showDataIncomplete(activity);
                                    return;
                                }
                                tiltData = hex.substring(tiltStart, tiltLength * 2 + tiltStart);
                                // Tilt bytes are checked only if no alarm is set yet; the first
                                // byte above tiltUpThreshold sets it.
                                if (alarm == 0) {
                                    // 任一倾斜角度超过阈值即报警
                                    for (int i = 0; i < tiltData.length(); i += 2) {
                                        if (CommonUtils.parseHexInt(tiltData.substring(i, i + 2)) > tiltUpThreshold) {
                                            alarm = 1;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Without a MAC address the parsed record is dropped without any
                            // message.
                            if (TextUtils.isEmpty(macAddress)) {
                                return;
                            }

                            // 创建设备配置对象
                            DeviceConfiguration config = new DeviceConfiguration();
                            config.configTime = configTime;
                            config.interval = interval;
                            config.battery = battery;
                            config.deviceId = deviceId;
                            config.tempHumData = lastRecord;
                            config.gyroData = gyroData;
                            config.tiltData = tiltData;
                            // Records decoded here are saved with configType 1 and deviceType 0.
                            config.configType = 1;
                            config.deviceType = 0;
                            config.bluetoothMacAddress = macAddress;
                            config.tempUpThreshold = tempUpThreshold;
                            config.tempDownThreshold = tempDownThreshold;
                            config.humUpThreshold = humUpThreshold;
                            config.humDownThreshold = humDownThreshold;
                            config.shockUpThreshold = shockUpThreshold;
                            config.tiltUpThreshold = tiltUpThreshold;
                            config.receiver = receiver;
                            config.deliveryNumber = deliveryNumber;
                            config.companyName = companyName;
                            config.deliveryAddress = deliveryAddress;
                            config.shippingAddress = shippingAddress;
                            config.deviceName = deviceName;
                            config.deviceRemark = deviceRemark;
                            config.alarm = alarm;

                            // 更新或插入配置数据
                            Observable.create(new ConfigMergeTask(activity, deviceId, config, tempHumData))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ScanResultCallback(activity, deviceId, configTime));
                            return;
                        }
                        // Reached when the info CRC matches but the sample section is empty.
                        CommonUtils.showCenteredLongToast(activity.context, activity.getString(R.string.没有到开始记录时间暂无数据));
                        return;
                    }
                    // Reached only when the info CRC does not match.
                    messageId = R.string.货物信息数据校验不通过;
                }
            }
        }
        CommonUtils.showShortToast(activity.context, activity.getString(messageId));
    }


    /**
     * Replaces the stored samples of recordId: old rows are deleted, then every 16-char record is
     * decoded as two 8-char values. For example, 40 chars give 2 rows, and the 8 chars left over
     * are ignored. Database calls run on the calling thread.
     */
    public final void saveRecordPoints(String hex, Long recordId) {
        MyApp.database.tempHumDataDao().deleteByConfigId(recordId);
        DeviceConfiguration configuration = MyApp.database.deviceDao().loadConfigById(recordId);
        ArrayList<TempHumData> dataList = new ArrayList<>();
        int id = 0;
        for (int i = 0; i + 16 <= hex.length(); ) {
            float temp = CommonUtils.hexToFloatScaled(hex.substring(i, i + 8), 1);
            i += 8;
            float humi = CommonUtils.hexToFloatScaled(hex.substring(i, i + 8), 1);
            i += 8;
            TempHumData data = new TempHumData();
            data.configId = recordId;
            data.index = id++;
            data.temp = temp;
            data.hum = humi;
            dataList.add(data);

            // 温湿度超出阈值时标记报警
            if (configuration.alarm == 0
                    && (temp < configuration.tempDownThreshold || temp > configuration.tempUpThreshold
                    || humi < configuration.humDownThreshold || humi > configuration.humUpThreshold)) {
                configuration.alarm = 1;
                MyApp.database.deviceDao().update(configuration);
            }
        }
        // All rows are inserted together after the loop, so the index values run 0..n-1 in order.
        MyApp.database.tempHumDataDao().insertAll(dataList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the Bluetooth-enable result: a cancel ends the activity and OK starts
        // scanning.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            //不用打开蓝牙
            finish();
        } else if ((requestCode == 1 && resultCode == RESULT_OK) || requestCode == 4) {
            //打开蓝牙
            startScan();
        } else if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
            // The code scanner returns its text in the "SCAN_RESULT" extra.
            String deviceAddress = data.getStringExtra("SCAN_RESULT");
            // A code that is no Bluetooth address finds no device; the filter builder would throw.
            if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
                CommonUtils.showShortToast(context, getString(R.string.未扫描到蓝牙设备));
                return;
            }
            // The filter limits the scan to that address, so onDeviceFound in mode 1 connects to
            // it.
            BleManager.options().scanFilter = new ScanFilter.Builder().setDeviceAddress(deviceAddress).build();

            // mode must be 1 before scanning, or a found device would only be listed.
            mode = 1;
            bleManager.startScan(scanCallback);

            deviceAdapter.devices.clear();
            deviceAdapter.notifyDataSetChanged();
            // A fresh buffer and a loading popup are prepared for the coming transfer; while the
            // popup shows, touches are blocked.
            receiveBuffer = new StringBuffer();
            loadingPopup = new ConnectingPopup((Activity) this.context, 0);
            loadingPopup.showLoading(getString(R.string.scanning_bluetooth_devices));
            loadingPopup.showAt(((RecyclerLayoutBinding) binding).root);
        }
    }

    @Override
    public void onDestroy() {
        // Every device the shared manager reports as connected is disconnected, not just
        // connectedDevice.
        super.onDestroy();
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
        // 断开所有已连接的设备
        BleManager<ScanResult> manager = BleManager.getInstance();
        List<ScanResult> connectedDevices = manager.getConnectedDevices();
        if (!connectedDevices.isEmpty()) {
            for (ScanResult device : connectedDevices) {
                manager.controller.disconnect(device);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Scanning stops whenever the activity leaves the foreground.
        if (bleManager != null && bleManager.isScanning()) {
            bleManager.controller.stopScan();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means no view receives touches while the popup is
        // showing.
        if (loadingPopup != null && loadingPopup.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
