/*
 * Main screen of the app: it shows the stored device configurations in a list with "all" and
 * "alarm" tabs, a drawer of account and settings entries, and runs the Bluetooth exchange that
 * turns a device's alarm on or off. Once a scan reports a device, scanCallback stops the scan and
 * connects with connectCallback. When the link is ready, it enables notifications with
 * notifyCallback, whose frames drive the rest. A handshake frame starts DelayedPacketTask, a fixed
 * reply frame commits the alarm switch to currentDevice and the database, and an alarm frame
 * starts looping sound and vibration until stopAlarm. The callbacks, the runnables they hand this
 * activity to, and the UI all share the public fields below and several static fields of MyApp.
 */
package com.fenlerix.aikewulianclient.activity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import ble.library.android.core.manager.BleLog;
import ble.library.android.core.manager.BleManager;
import ble.library.android.core.manager.callback.NotifyCallback;
import ble.library.android.core.manager.callback.ScanCallback;
import ble.library.android.core.manager.callback.ScanDeviceListener;
import ble.library.android.core.manager.model.ScanResult;

import app.base.BaseActivity;
import app.ui.listener.AboutUsClickListener;
import app.ui.listener.AdapterRefreshObserver;
import app.ui.listener.DeleteDeviceTask;
import app.ui.listener.DelayedPacketTask;
import app.ui.listener.DeleteDeviceConsumer;
import app.ui.listener.DeleteFailureHandler;
import app.ui.listener.DeviceListLoader;
import app.ui.listener.DismissMainPopupRunnable;
import app.ui.listener.LanguageChangeListener;
import app.ui.listener.LogDeviceListObserver;
import app.ui.listener.CloseAccountClickListener;
import app.ui.listener.LoopingMediaCompletionListener;
import app.ui.listener.LogoutClickListener;
import app.ui.listener.MainActivityCallback;
import app.ui.listener.MainDeviceListCallback;
import app.ui.listener.MainEditNicknameClick;
import app.ui.listener.MainPopupDismissRunnable;
import app.ui.listener.MainPopupDismissTask;
import app.ui.listener.MainTabCheckListener;
import app.ui.listener.MainUpdateEmailClick;
import app.ui.listener.OpenChooseDeviceClickListener;
import app.ui.listener.OpenChooseTypeListener;
import app.ui.listener.OpenDeviceTypeListener;
import app.ui.listener.OpenDrawerClickListener;
import app.ui.listener.OpenHelpCenterListener;
import app.ui.listener.OpenUpdatePasswordListener;
import app.ui.listener.OpenUserAgreementClickListener;
import app.ui.listener.PollingCommandRunnable;
import app.ui.listener.PrivacyPolicyClickListener;
import app.ui.listener.AlarmSwitchDoneRunnable;
import app.ui.listener.ShowConnectedSuccessRunnable;
import app.ui.listener.ShowConnectingRunnable;
import app.ui.listener.ShowSendingCommandRunnable;
import app.ui.listener.AlarmingRowRefreshTask;
import app.ui.listener.TempUnitChangeListener;
import app.account.view.LoadingHelperKt;
import app.account.view.NicknameView;
import app.ui.adapter.DeviceAdapter;
import app.ui.binding.HomeDrawerBinding;
import app.data.db.DeviceConfiguration;
import app.ui.dialog.ConnectingPopup;
import app.ui.dialog.InputPasswordDialog;
import app.ui.dialog.LoadingDialog;
import app.bus.LiveDataBus;
import app.common.DebouncedClickListener;
import app.common.SharedPrefsUtil;
import app.common.ThreadPools;
import app.util.CommonUtils;
import app.locale.core.LocaleHelper;
import com.wenchao.quickstart.widget.recyclerview.RecyclerViewWithContextMenu;
import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.R;


import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements NicknameView through showLoading and hideLoading, which hand off to LoadingHelperKt;
 * views and listeners are wired in the BaseActivity overrides createBinding, initView and
 * initListener.
 */
public class MainActivity extends BaseActivity implements NicknameView {
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Its items list is indexed by RecyclerView position. The connection and notify callbacks
     * search it by Bluetooth MAC, and the context-menu delete reads it by position.
     */
    public DeviceAdapter deviceAdapter;
    /**
     * Null until assigned; onBackPressed checks it for null before asking whether it is showing.
     */
    public InputPasswordDialog nicknameDialog;
    /**
     * The row whose alarm switch is in progress. When the command reply arrives, onNotify writes
     * realtimeAlarm and alarming into this object and saves it, so it must be set before that
     * reply can come.
     */
    public DeviceConfiguration currentDevice;
    /**
     * Popup that shows scan, connect and command progress. Every use in this class checks it for
     * null first, so callbacks arriving after it is gone change nothing on screen.
     */
    public ConnectingPopup statusView;
    // 0 = all devices, 1 = devices with an alarm (the tabs)
    public int listType;

    public String currentAddress;
    // the MAC the alarm switch scans for
    public String targetAddress;
    /**
     * Only its ending matters here: when the reply frame arrives, a value ending in 5555 is
     * handled as switching on, and any other value as switching off.
     */
    public String alarmCommand;

    public int retryCount = 0;

    public final BleManager<ScanResult> bleManager = BleManager.getInstance();
    /**
     * True from construction, and only onDeviceFound clears it. onScanFinished reports "not found"
     * only while it is still true.
     */
    public boolean scanPending = true;  // 标记是否仍在扫描中
    /**
     * onDeviceFound connects to the device it is handed, without comparing its address with
     * targetAddress.
     */
    public final ScanHandler scanCallback = new ScanHandler() {
        @Override
        public void onDeviceFound(ScanResult scanDevice, int rssi, byte[] scanRecord) {
            // Cleared before stopScan, so that if stopping leads to onScanFinished, that callback
            // sees a found device and shows no error.
            scanPending = false;
            bleManager.controller.stopScan();
            // 发现目标设备后连接
            BleManager.getInstance().connect(scanDevice, connectCallback);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // 扫描失败通知
            if (statusView != null) {
                statusView.showError(getString(R.string.Scan_bluetooth_failed));
            }
            // Runs MainPopupDismissTask after 1000 ms, which leaves the scan error on screen for
            // that second.
            runDelayed(new MainPopupDismissTask(this), 1000L);
        }

        @Override
        public void onScanStarted() {
            // 扫描开始
            if (statusView != null) {
                statusView.setHint(getString(R.string.scanning_bluetooth_devices));
            }
        }

        @Override
        public void onScanFinished() {
            // 扫描结束
            if (scanPending) {  // 只有在仍未找到设备时才提示
                if (statusView != null) {
                    statusView.showError(getString(R.string.未扫描到蓝牙设备));
                }
                // Same one-second delay as a failed scan, here with MainPopupDismissRunnable.
                runDelayed(new MainPopupDismissRunnable(this), 1000L);
            }
        }
    };

    /**
     * Turns link state changes into UI updates. Its UI work is posted with runOnUiThread because
     * the log line records the calling thread instead of assuming the main one.
     */
    public final ConnectListener connectCallback = new ConnectListener() {
        @Override
        public void onConnectionChanged(ScanResult device) {
            Log.e(TAG, "onConnectionChanged: " + device.deviceName + Thread.currentThread().getName());
            if (device.isConnected()) {
                runOnUiThread(new ShowConnectedSuccessRunnable(this));
            } else if (device.isConnecting()) {
                runOnUiThread(new ShowConnectingRunnable(this));
            } else if (device.isDisconnected()) {
                // Set on the callback's thread before the row update below is posted.
                MyApp.connectState = -1;
                // Only the first row with the disconnected MAC is reset to alarming -1 and
                // redrawn. Example: with items [A, B, C] and B's address disconnecting, indexOf
                // gives 1 and only row 1 is rebound.
                runOnUiThread(() -> {
                    for (DeviceConfiguration dc : deviceAdapter.items) {
                        if (TextUtils.equals(device.macAddress, dc.bluetoothMacAddress)) {
                            int index = deviceAdapter.items.indexOf(dc);
                            dc.alarming = -1;
                            deviceAdapter.notifyItemChanged(index);
                            break;
                        }
                    }
                });
            }
        }

        @Override
        public void onConnectionError(ScanResult device, int status) {
            Log.e(TAG, "连接异常，异常状态码:" + status);
            runOnUiThread(() -> {
                if (statusView != null) {
                    statusView.showError(getString(R.string.蓝牙连接失败));
                }
            });
            // Called from the callback's thread directly, not inside the posted block. The
            // dismissal is scheduled 1000 ms out whether or not statusView existed.
            runDelayed(new DismissMainPopupRunnable(this), 1000L);
        }

        @Override
        public void onServicesDiscovered(ScanResult device, BluetoothGatt gatt) {
            Log.e(TAG, "onServicesDiscovered:");
        }

        @Override
        public void onReady(ScanResult device) {
            Log.e(TAG, "onReady");
            // The "sending" hint is posted first. This thread then blocks for 300 ms before
            // notifications are enabled; an interrupt only prints the trace and the enable still
            // happens.
            runOnUiThread(new ShowSendingCommandRunnable(this));
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Passing notifyCallback here is what links this connection to the frame handling
            // below.
            BleManager.getInstance().controller.enableNotify(device, true, notifyCallback);
        }

    };

    /**
     * A small state machine over incoming frames, keyed on waitingHandshake and on exact hex
     * strings. Frames matching none of the three cases are ignored.
     */
    public final NotifyHandler notifyCallback = new NotifyHandler() {

        @Override
        public void onNotifySuccess(ScanResult device) {
            BleLog.log(TAG, "onNotifySuccess: " + device.data);
            // Raised before the polling task starts, so a handshake frame arriving as soon as
            // polling begins is already recognised.
            waitingHandshake = true;
            // Polling runs on ThreadPools.executor, which keeps this notify callback free to
            // receive the frames it provokes.
            PollingCommandRunnable runnable = new PollingCommandRunnable(this, device);
            ThreadPools.executor.execute(runnable);
        }

        @Override
        public void onNotifyCanceled(ScanResult device) {
            Log.e(TAG, "onNotifyCanceled");
        }

        @Override
        public void onNotify(ScanResult device, BluetoothGattCharacteristic characteristic) {
            // Each branch compares the whole value with TextUtils.equals, so a frame with any
            // extra or missing byte matches no branch.
            String valueHex = CommonUtils.bytesToHex(characteristic.getValue());

            // The handshake is acted on once per notify session. Clearing the flag makes later
            // F0F0 frames fall through to the other checks, where they match nothing.
            if (waitingHandshake && TextUtils.equals("F0F0", valueHex)) {
                DelayedPacketTask runnable = new DelayedPacketTask(this, device);
                ThreadPools.executor.execute(runnable);
                waitingHandshake = false;
            } else if (TextUtils.equals("AAAAAAAA0000000482061111", CommonUtils.bytesToHex(characteristic.getValue()))) {
                waitingResponse = false;
                // Whether this reply means "alarm on" or "alarm off" depends only on the suffix of
                // alarmCommand. alarmCommand must be set before the command is sent, or this line throws
                // on null.
                if (alarmCommand.endsWith("5555")) {//开启
                    // On: the alarm is enabled (realtimeAlarm 1) but nothing is sounding yet
                    // (alarming 0), and MyApp remembers which device holds the alarm.
                    currentDevice.realtimeAlarm = 1;
                    currentDevice.alarming = 0;
                    MyApp.alarmDeviceAddress = device.macAddress;
                } else {//关闭
                    currentDevice.realtimeAlarm = 0;
                    MyApp.alarmDeviceAddress = "";
                    currentDevice.alarming = -1;
                    // Off: both MyApp addresses are cleared, the link is dropped, and any sound or
                    // vibration from this device's alarm stops.
                    bleManager.controller.disconnect(device);//停止连接
                    MyApp.alarmingDeviceAddress = "";
                    stopAlarm();
                }
                // Saved before AlarmSwitchDoneRunnable is posted, so a list reload triggered from
                // the UI reads the new flags.
                MyApp.database.deviceDao().update(currentDevice);
                runOnUiThread(new AlarmSwitchDoneRunnable(this));
            } else if (TextUtils.equals("AAAAAAAA00000004C08E1919", CommonUtils.bytesToHex(characteristic.getValue()))) {//报警广播
                // Recorded on every alarm frame, even when the sound is already playing.
                MyApp.alarmingDeviceAddress = device.macAddress;
                // Repeated alarm frames while the sound plays do not restart the player or the
                // vibration. Only a stopped or released player is rebuilt.
                if (alarmPlayer == null || !alarmPlayer.isPlaying()) {
                    // 初始化播放器
                    alarmPlayer = MediaPlayer.create(context, R.raw.alarm);
                    alarmPlayer.start();

                    // LoopingMediaCompletionListener is handed this activity and is called each
                    // time the clip finishes.
                    alarmPlayer.setOnCompletionListener(new LoopingMediaCompletionListener(MainActivity.this));
                    //震动
                    long[] pattern = {700, 300};
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Cancels any running pattern first, so two patterns never overlap.
                    vibrator.cancel();
                    vibrator.vibrate(pattern, 0, new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .build());
                }

                // Both flags are written only when they change. A stream of alarm frames from one
                // device therefore causes one database write and one row refresh, not one per
                // frame.
                for (DeviceConfiguration dc : deviceAdapter.items) {
                    if (TextUtils.equals(dc.bluetoothMacAddress, device.macAddress)) {
                        if (dc.alarm != 1) {
                            dc.alarm = 1;
                            MyApp.database.deviceDao().update(dc);
                        }
                        if (dc.alarming != 1) {
                            dc.alarming = 1;
                            int index = deviceAdapter.items.indexOf(dc);
                            runOnUiThread(new AlarmingRowRefreshTask(this, index));
                        }
                        break;
                    }
                }
            }

        }
    };

    /** The class of scanCallback; its runnables reach this screen through activity. */
    public abstract class ScanHandler extends ScanCallback<ScanResult> {
        /**
         * Lets runnables built with this handler as their argument reach the enclosing screen.
         */
        public final MainActivity activity = MainActivity.this;
    }

    /** The class of connectCallback. */
    public abstract class ConnectListener extends ScanDeviceListener<ScanResult> {
        /**
         * Same enclosing-screen reference as in ScanHandler, for the runnables built from
         * connectCallback.
         */
        public final MainActivity activity = MainActivity.this;
    }

    /** The class of notifyCallback (the handshake, command and alarm frames); its runnables reach this screen through activity. */
    public abstract class NotifyHandler extends NotifyCallback<ScanResult> {
        public final MainActivity activity = MainActivity.this;
    }

    /**
     * Cleared when the fixed reply frame arrives in onNotify. Other users of the field reach it
     * through this public field.
     */
    public boolean waitingResponse = false;
    /**
     * True from onNotifySuccess until the first F0F0 frame arrives; onDestroy also resets it.
     */
    public boolean waitingHandshake = false;
    /**
     * Null whenever no alarm sound is held. stopAlarm releases it and sets it back to null, and
     * onNotify treats null like a stopped player.
     */
    public MediaPlayer alarmPlayer;

    /**
     * Looks up every required view inside the missingId block. The first lookup that returns null
     * breaks out to the throw below, and all-found returns the binding.
     */
    @Override
    public ViewBinding createBinding() {
        RecyclerViewWithContextMenu recyclerView;
        LinearLayout layoutNoDevice;
        RelativeLayout layoutHelpCenter;
        RelativeLayout layoutPrivacyPolicy;
        LinearLayout layoutDeviceSet;
        RelativeLayout layoutAboutUs;
        RadioButton rbAlarm;
        TextView tvNickname;
        RelativeLayout layoutUpdatePwd;
        RelativeLayout layoutUserAgreement;
        ImageView ivEdit;
        TextView tvConnectDevice;
        ImageView ivMeAvatar;
        RadioGroup rgTempUnit;
        RelativeLayout layoutUpdateEmail;
        RadioButton rbChinese;
        RadioGroup radioGroup;
        LinearLayout layoutDataRead;
        RelativeLayout layoutCloseAccount;
        RadioButton rbAll;
        RelativeLayout layoutLogout;
        RadioGroup rgLanguage;
        RadioButton rbEnglish;
        ImageView ivLogo;
        RadioButton rbTempUnit1;
        RadioButton rbTempUnit2;
        int id;
        // Inflated with no parent. The layout root must be a DrawerLayout, or the cast on the next
        // line fails.
        final View rootView = this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
        DrawerLayout drawerLayout = (DrawerLayout) rootView;
        missingId:
        {
            // id always holds the last id tried, so the exception names the view that was missing.
            // The order of the lookups only decides which one is reported when several are absent.
            id = R.id.ivEdit;
            ivEdit = rootView.findViewById(id);
            if (ivEdit == null) {
                break missingId;
            }
            id = R.id.iv_logo;
            ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivMe;
            ivMeAvatar = rootView.findViewById(id);
            if (ivMeAvatar == null) {
                break missingId;
            }

            id = R.id.layoutAboutUs;
            layoutAboutUs = rootView.findViewById(id);
            if (layoutAboutUs == null) {
                break missingId;
            }

            id = R.id.layoutCloseAccount;
            layoutCloseAccount = rootView.findViewById(id);
            if (layoutCloseAccount == null) {
                break missingId;
            }

            id = R.id.layoutDataRead;
            layoutDataRead = rootView.findViewById(id);
            if (layoutDataRead == null) {
                break missingId;
            }

            id = R.id.layoutDeviceSet;
            layoutDeviceSet = rootView.findViewById(id);
            if (layoutDeviceSet == null) {
                break missingId;
            }

            id = R.id.layoutHelpCenter;
            layoutHelpCenter = rootView.findViewById(id);
            if (layoutHelpCenter == null) {
                break missingId;
            }

            id = R.id.layoutLogout;
            layoutLogout = rootView.findViewById(id);
            if (layoutLogout == null) {
                break missingId;
            }

            id = R.id.layoutNoDevice;
            layoutNoDevice = rootView.findViewById(id);
            if (layoutNoDevice == null) {
                break missingId;
            }

            id = R.id.layoutPrivacyPolicy;
            layoutPrivacyPolicy = rootView.findViewById(id);
            if (layoutPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.layoutUpdateEmail;
            layoutUpdateEmail = rootView.findViewById(id);
            if (layoutUpdateEmail == null) {
                break missingId;
            }

            id = R.id.layoutUpdatePwd;
            layoutUpdatePwd = rootView.findViewById(id);
            if (layoutUpdatePwd == null) {
                break missingId;
            }

            id = R.id.layoutUserAgreement;
            layoutUserAgreement = rootView.findViewById(id);
            if (layoutUserAgreement == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rbAlarm;
            rbAlarm = rootView.findViewById(id);
            if (rbAlarm == null) {
                break missingId;
            }

            id = R.id.rbAll;
            rbAll = rootView.findViewById(id);
            if (rbAll == null) {
                break missingId;
            }

            id = R.id.rbChinese;
            rbChinese = rootView.findViewById(id);
            if (rbChinese == null) {
                break missingId;
            }

            id = R.id.rbEnglish;
            rbEnglish = rootView.findViewById(id);
            if (rbEnglish == null) {
                break missingId;
            }

            id = R.id.rbTempUnit1;
            rbTempUnit1 = rootView.findViewById(id);
            if (rbTempUnit1 == null) {
                break missingId;
            }

            id = R.id.rbTempUnit2;
            rbTempUnit2 = rootView.findViewById(id);
            if (rbTempUnit2 == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rgLanguage;
            rgLanguage = rootView.findViewById(id);
            if (rgLanguage == null) {
                break missingId;
            }

            id = R.id.rgTempUnit;
            rgTempUnit = rootView.findViewById(id);
            if (rgTempUnit == null) {
                break missingId;
            }

            id = R.id.tvConnectDevice;
            tvConnectDevice = rootView.findViewById(id);
            if (tvConnectDevice == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            // The same root view is passed twice, once as the binding root and once as
            // drawerLayout.
            return new HomeDrawerBinding((DrawerLayout) rootView, drawerLayout, ivEdit, ivLogo, ivMeAvatar, layoutAboutUs, layoutCloseAccount, layoutDataRead, layoutDeviceSet, layoutHelpCenter, layoutLogout, layoutNoDevice, layoutPrivacyPolicy, layoutUpdateEmail, layoutUpdatePwd, layoutUserAgreement, radioGroup, rbAlarm, rbAll, rbChinese, rbEnglish, rbTempUnit1, rbTempUnit2, recyclerView, rgLanguage, rgTempUnit, tvConnectDevice, tvNickname);
        }
        // Only reached through break missingId. Example: if rbAll were absent, the message would
        // end with the resource name of R.id.rbAll.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initView() {
        // An empty or null nickname falls back to the stored username.
        String name = SharedPrefsUtil.getString(context, "key_nickname");
        if (TextUtils.isEmpty(name)) {
            name = SharedPrefsUtil.getString(context, "key_username");
        }
        ((HomeDrawerBinding) binding).tvNickname.setText(name);
        // Only an "en" language selects English. Any other language, for example "fr", checks
        // rbChinese.
        if (LocaleHelper.getCurrentLocale().getLanguage().equals("en")) {
            ((HomeDrawerBinding) binding).rgLanguage.check(R.id.rbEnglish);
        } else {
            ((HomeDrawerBinding) binding).rgLanguage.check(R.id.rbChinese);
        }
        ((HomeDrawerBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(context));
        deviceAdapter = new DeviceAdapter();
        // Row events from the adapter go to MainActivityCallback, which is handed this activity.
        deviceAdapter.listener = new MainActivityCallback(this);
        ((HomeDrawerBinding) binding).recyclerView.setAdapter(deviceAdapter);
        // Registration is what makes a long-press on a row call onCreateContextMenu and, after a
        // choice, onContextItemSelected.
        registerForContextMenu(((HomeDrawerBinding) binding).recyclerView);
        // The list starts empty and is filled asynchronously by loadDeviceList.
        loadDeviceList();
    }

    /**
     * Every click target is wrapped in DebouncedClickListener. The "all" tab is styled as selected
     * (enlarged, bold, underline drawable) and "alarm" as unselected to match the starting state,
     * before MainTabCheckListener is attached.
     */
    @Override
    public void initListener() {
        // 直接订阅 Activity 生命周期内的事件
        LiveDataBus.get().with("EVENT_DEVICE_LIST_REFRESH")
                .observe(this, new LogDeviceListObserver(this));
        ((HomeDrawerBinding) binding).ivMe.setOnClickListener(new DebouncedClickListener(new OpenDrawerClickListener(this)));
        ((HomeDrawerBinding) binding).layoutDeviceSet.setOnClickListener(new DebouncedClickListener(new OpenDeviceTypeListener(this)));
        ((HomeDrawerBinding) binding).rbAll.setScaleX(1.2f);
        ((HomeDrawerBinding) binding).rbAll.setScaleY(1.2f);
        ((HomeDrawerBinding) binding).rbAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ((HomeDrawerBinding) binding).rbAlarm.setScaleX(1);
        ((HomeDrawerBinding) binding).rbAlarm.setScaleY(1);
        ((HomeDrawerBinding) binding).rbAlarm.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ((HomeDrawerBinding) binding).rbAll.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.mipmap.ic_rb_bottom);
        ((HomeDrawerBinding) binding).rbAlarm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        ((HomeDrawerBinding) binding).radioGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
        ((HomeDrawerBinding) binding).layoutDataRead.setOnClickListener(new DebouncedClickListener(new OpenChooseDeviceClickListener(this)));
        ((HomeDrawerBinding) binding).tvConnectDevice.setOnClickListener(new DebouncedClickListener(new OpenChooseTypeListener(this)));
        ((HomeDrawerBinding) binding).ivEdit.setOnClickListener(new DebouncedClickListener(new MainEditNicknameClick(this)));
        ((HomeDrawerBinding) binding).rgLanguage.setOnCheckedChangeListener(new LanguageChangeListener(this));
        // A temperature-mode change is observed with this activity as lifecycle owner, so events
        // stop reaching AdapterRefreshObserver once the screen is destroyed.
        LiveDataBus.get().with("event_temp_mode_change").observe(this, new AdapterRefreshObserver(this));
        // Mode 1 checks rbTempUnit2, and any other stored value checks rbTempUnit1. The check is
        // made before TempUnitChangeListener is attached, so it does not trigger that listener.
        int tempMode = SharedPrefsUtil.getInt(context, "key_temp_mode");
        (tempMode == 1 ? ((HomeDrawerBinding) binding).rbTempUnit2 : ((HomeDrawerBinding) binding).rbTempUnit1).setChecked(true);
        ((HomeDrawerBinding) binding).rgTempUnit.setOnCheckedChangeListener(new TempUnitChangeListener(this));
        ((HomeDrawerBinding) binding).layoutUpdatePwd.setOnClickListener(new DebouncedClickListener(new OpenUpdatePasswordListener(this)));
        ((HomeDrawerBinding) binding).layoutUpdateEmail.setOnClickListener(new DebouncedClickListener(new MainUpdateEmailClick(this)));
        ((HomeDrawerBinding) binding).layoutAboutUs.setOnClickListener(new DebouncedClickListener(new AboutUsClickListener(this)));
        ((HomeDrawerBinding) binding).layoutHelpCenter.setOnClickListener(new DebouncedClickListener(new OpenHelpCenterListener(this)));
        ((HomeDrawerBinding) binding).layoutLogout.setOnClickListener(new DebouncedClickListener(new LogoutClickListener(this)));
        ((HomeDrawerBinding) binding).layoutUserAgreement.setOnClickListener(new DebouncedClickListener(new OpenUserAgreementClickListener(this)));
        ((HomeDrawerBinding) binding).layoutPrivacyPolicy.setOnClickListener(new DebouncedClickListener(new PrivacyPolicyClickListener(this)));
        ((HomeDrawerBinding) binding).layoutCloseAccount.setOnClickListener(new DebouncedClickListener(new CloseAccountClickListener(this)));
    }

    /**
     * DeviceListLoader runs on the io scheduler, and MainDeviceListCallback receives the result on
     * the main thread, where it can touch the adapter.
     */
    public final void loadDeviceList(){
        DeviceListLoader loadDevicesRx = new DeviceListLoader(this);
        Observable.create(loadDevicesRx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainDeviceListCallback(this));
    }

    /**
     * Can be called when nothing is playing; the vibration is then still cancelled. Releasing and
     * nulling the player lets onNotify build a fresh one for the next alarm.
     */
    public void stopAlarm() {
        if (alarmPlayer != null) {
            // 停止播放并释放资源
            alarmPlayer.stop();
            alarmPlayer.release();
            alarmPlayer = null;
        }
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // 取消震动
        vibrator.cancel();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the popup, then the nickname dialog, then the drawer. Only after that
        // does it leave the activity.
        if (statusView != null && statusView.isShowing()) {
            statusView.dismiss();
            return;
        }
        if (nicknameDialog != null && nicknameDialog.isShowing()) {
            nicknameDialog.dismiss();
            return;
        }
        // The drawer opens from the left, so only a left drawer is checked and closed.
        if (((HomeDrawerBinding) binding).drawerLayout.isDrawerOpen(Gravity.LEFT))
            ((HomeDrawerBinding) binding).drawerLayout.closeDrawer(Gravity.LEFT);
        else
            super.onBackPressed();

    }

    /**
     * The delete item is refused while realtimeAlarm is 1, and the user gets a toast. Otherwise a
     * loading dialog is shown while DeleteDeviceTask runs on io, and the result goes to
     * DeleteDeviceConsumer with the row position, or to DeleteFailureHandler on error.
     */
    @Override
    public boolean onContextItemSelected(MenuItem contextMenuItem) {
        // The cast relies on the menu coming from RecyclerViewWithContextMenu, which supplies the
        // long-pressed row's position.
        final RecyclerViewWithContextMenu.PositionMenuInfo contextMenuInfo = (RecyclerViewWithContextMenu.PositionMenuInfo) contextMenuItem.getMenuInfo();
        if (contextMenuItem.getItemId() == R.id.item_delete) {
            int position = contextMenuInfo.position;
            DeviceConfiguration deviceConfiguration = deviceAdapter.items.get(position);
            if (deviceConfiguration.realtimeAlarm == 1) {//已开启
                String message = getString(R.string.设备已打开报警);
                CommonUtils.showCenteredShortToast(context, message);
            } else {
                // The database id and the configuration object are both handed to
                // DeleteDeviceTask.
                Long id = deviceConfiguration.id;
                LoadingDialog loading = LoadingDialog.getInstance();
                loading.build(context, "");
                loading.show();
                DeleteDeviceTask rxTask = new DeleteDeviceTask(id, deviceConfiguration);
                Observable.create(rxTask)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DeleteDeviceConsumer(this, position), new DeleteFailureHandler(this));
            }
            // Returns true for the delete item even when deletion was refused, so the menu event
            // is consumed.
            return true;
        }
        return super.onContextItemSelected(contextMenuItem);
    }

    /**
     * Login state is cleared by writing false and empty strings rather than removing the keys.
     * finish() removes this screen, so Back from LoginActivity does not return here.
     */
    public final void logout() {
        SharedPrefsUtil.putBoolean(context, "key_is_login", false);
        SharedPrefsUtil.putString(context, "key_token", "");
        SharedPrefsUtil.putString(context, "key_userid", "");
        SharedPrefsUtil.putString(context, "key_username", "");
        SharedPrefsUtil.putString(context, "key_nickname", "");
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    @Override
    public void showLoading(Context context) {
        LoadingHelperKt.showLoading(this, context);
    }

    @Override
    public void hideLoading() {
        LoadingHelperKt.hideLoading(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every registered view gets the same menu_device_control items.
     */
    @Override
    public void onCreateContextMenu(final ContextMenu contextMenu,
                                    final View view,
                                    final ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(contextMenu, view, menuInfo);
        getMenuInflater().inflate(R.menu.menu_device_control, contextMenu);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the sound and vibration so neither outlives the screen, and clears the handshake
        // flag so a later frame is not read as a pending handshake.
        stopAlarm();
        waitingHandshake = false;
        // Notifications stop, so no later alarm frame reaches this closed screen; the row's switch
        // turns them on again for the next one.
        for (ScanResult device : bleManager.getConnectedDevices()) {
            // Applies to every device bleManager reports as connected, not only currentDevice.
            bleManager.controller.enableNotify(device, false, notifyCallback);
        }
    }
}
