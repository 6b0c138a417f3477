/*
 * Shows two choices, Bluetooth and NFC, each behind a debounced click listener, and reads a tag
 * over NFC. A discovered tag is opened as IsoDep and read by an NfcCardReader on its own thread.
 * NfcReadCallback turns each packet into hex and posts the work to the UI thread, stopping at a
 * packet that starts with FF00 or at a first packet without AAAAAAAA. handleDataPacket parses a
 * whole hex dump (a header, a CRC-checked cargo split into seven text fields, and CRC-checked
 * temperature and humidity records) and passes a DeviceConfiguration to NfcRecordSaveTask, which
 * runs on the io scheduler. handleReadData instead checks growing data in stages tracked by
 * readStep, and saveRecords turns record hex into database rows with an alarm flag. onNewIntent
 * sets up nfcForeground, readStep, recordBuffer and cardReader, and resetReading clears them.
 */
package com.fenlerix.aikewulianclient.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.common.DebouncedClickListener;
import app.data.db.DeviceConfiguration;
import app.data.db.TempHumData;
import app.nfc.NfcCardReader;
import app.ui.binding.MainLayoutBinding;
import app.ui.dialog.ConnectingPopup;
import app.ui.listener.ChooseTypeFailureTask;
import app.ui.listener.ClosePopupRunnable;
import app.ui.listener.DataReadCompleteTask;
import app.ui.listener.DeviceDetailsOpener;
import app.ui.listener.DismissChooseTypePopupRunnable;
import app.ui.listener.DismissChooseTypePopupTask;
import app.ui.listener.DismissTypeChoicePopupRunnable;
import app.ui.listener.NfcRecordSaveTask;
import app.ui.listener.NfcScanClickListener;
import app.ui.listener.ParseDataRunnable;
import app.ui.listener.ScanPermissionClickListener;
import app.ui.listener.UnsupportedTagTask;
import app.util.CommonUtils;

import ble.library.android.core.manager.util.CrcUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.widget.TitleLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 选择设备类型页面
 *
 */
public class ChooseDeviceTypeActivity extends BaseActivity {

    /**
     * Read from the "type" intent extra in initListener; 0 when the extra is absent.
     */
    public int deviceType;
    /**
     * Null-checked in onPause and onResume, so foreground dispatch is not touched until this is
     * set.
     */
    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;
    /**
     * True lets onResume enable foreground dispatch. onNewIntent sets it to false when a read
     * starts, so a screen that is paused and resumed takes no new tags; resetReading sets it back.
     */
    public boolean nfcForeground = true;
    /**
     * Replaced for each tag in onNewIntent and null before the first tag; the parse and abort
     * paths call cancel on it.
     */
    public NfcCardReader cardReader;
    public ConnectingPopup loadingDialog;
    /**
     * Stage of handleReadData, from 0 to 4; onNewIntent and resetReading set it back to 0.
     */
    public int readStep = 0;
    /**
     * recordBuffer gathers the record data of one read (on the UI thread); the abort paths reset it
     * to an empty buffer. firstPacket is set for each new tag and tested on the reader thread.
     */
    public StringBuffer recordBuffer;
    public boolean firstPacket;
    /**
     * Cargo byte count and record byte count, read by handleReadData in steps 1 and 3;
     * handleDataPacket uses local variables of the same names and leaves these fields alone.
     */
    public int dataLength = 0;
    public int humidityLength = 0;
    /**
     * Cargo CRC from step 1 and record CRC from step 3, kept as hex text and compared in steps 2
     * and 4.
     */
    public String checksum;
    public String tempChecksum;

    public RxPermissions permissions;

    public static final String TAG = ChooseDeviceTypeActivity.class.getSimpleName();

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_choose_device_type, null, false);
        // id tracks the view being looked up, so the exception names the first view that is
        // missing.
        int id = R.id.layoutBluetooth;
        RelativeLayout layoutBluetooth = (RelativeLayout) view.findViewById(R.id.layoutBluetooth);
        if (layoutBluetooth != null) {
            id = R.id.layoutNFC;
            RelativeLayout layoutNfc = (RelativeLayout) view.findViewById(R.id.layoutNFC);
            if (layoutNfc != null) {
                id = R.id.titleLayout;
                TitleLayout titleLayout = (TitleLayout) view.findViewById(R.id.titleLayout);
                if (titleLayout != null) {
                    return new MainLayoutBinding((LinearLayout) view, layoutBluetooth, layoutNfc, titleLayout);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        ((MainLayoutBinding) binding).titleLayout.setTitle(getString(R.string.Select_device_type));
        permissions = new RxPermissions(this);
    }

    @Override
    public void initListener() {
        deviceType = getIntent().getIntExtra("type", 0);

        ((MainLayoutBinding) binding).layoutBluetooth.setOnClickListener(new DebouncedClickListener(new ScanPermissionClickListener(this)));
        ((MainLayoutBinding) binding).layoutNfc.setOnClickListener(new DebouncedClickListener(new NfcScanClickListener(this)));


    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this tag intent rather than the one that
        // launched the screen.
        setIntent(intent);
        String action = intent.getAction();
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            Parcelable parcelable = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // IsoDep.get returns null for tags without that technology; such tags end here with a
            // toast and no change to the read state.
            IsoDep isoDep = IsoDep.get(((Tag) parcelable));
            if (isoDep == null) {
                CommonUtils.showShortToast(context, getString(R.string.不支持该标签));
                return;
            }
            if (loadingDialog != null) {
                loadingDialog.showConnecting();
                loadingDialog.setHint(getString(R.string.正在读取数据));
            }
            // Read state is reset for the new tag: foreground dispatch stays off on resume,
            // readStep starts at 0, the buffer is emptied and the next packet counts as the first.
            nfcForeground = false;
            readStep = 0;
            recordBuffer = new StringBuffer();
            firstPacket = true;
            // The reader runs on a new thread and reports each packet or error through
            // readCallback; writing firstPacket before Thread.start makes that write visible to
            // the reader thread.
            cardReader = new NfcCardReader(isoDep, readCallback, "2222", true);
            new Thread(cardReader).start();
        }
    }

    public final NfcReadCallback readCallback = new NfcReadCallback();

    /**
     * Packet handling is posted to the UI thread with runOnUiThread; only the firstPacket test and
     * the cancel for an unsupported tag run on the calling thread.
     */
    public final class NfcReadCallback implements NfcCardReader.ReadListener {
        public final ChooseDeviceTypeActivity outer = ChooseDeviceTypeActivity.this;

        @Override
        public void onError(final Exception e) {
            // The reader is dropped by ChooseTypeFailureTask on the UI thread, after the packets
            // posted before the error, whose abort paths still cancel it.
            runOnUiThread(new ChooseTypeFailureTask(this, e));
        }

        @Override
        public void onData(byte[] data) {
            // Packets are handled as hex text; a packet starting with FF00 marks the end of the
            // read and skips the first-packet check.
            String instruction = CommonUtils.bytesToHex(data);
            if (instruction.startsWith("FF00")) {
                runOnUiThread(new DataReadCompleteTask(this));
                return;
            }
            // Only the first packet of a tag is checked: if it contains no AAAAAAAA, the reader is
            // cancelled at once and this packet is not parsed.
            if (firstPacket) {
                firstPacket = false;
                if (!instruction.contains("AAAAAAAA")) {
                    cardReader.cancel();
                    runOnUiThread(new UnsupportedTagTask(this));
                    return;
                }
            }
            runOnUiThread(new ParseDataRunnable(this, instruction));
        }
    }

    /**
     * Parses one whole hex dump: a 00000000 prefix ends the read with no data, an AAAAAAAA prefix
     * starts the layout checked below, and any other prefix is a data error. Positions are counted
     * in hex characters, two per byte.
     */
    public static void handleDataPacket(ChooseDeviceTypeActivity activity, String data) {
        if (data.startsWith("00000000")) {
            activity.cardReader.cancel();
            activity.recordBuffer = new StringBuffer();
            if (activity.loadingDialog != null) {
                activity.loadingDialog.setHint(activity.getString(R.string.没有到开始记录时间暂无数据));
            }
            activity.runDelayed(new DismissChooseTypePopupTask(activity), 2000);
        } else if (data.startsWith("AAAAAAAA")) {
            // Short packets only get a toast; the reader and the popup are left as they are.
            if (data.length() < 16) {
                CommonUtils.showShortToast(activity.context, activity.getString(R.string.数据不完整));
                return;
            }
            int length = CommonUtils.parseHexInt(data.substring(8, 16));
            // The length field at chars 8 to 16 must fit in the data that follows it, and 74 chars
            // cover the header up to the cargo checksum. The multiplication is done in long so a
            // large parsed length cannot overflow. For a length of 100, the dump needs at least
            // 216 chars.
            if (length < 0 || data.length() - 8 - 8 < (long) length * 2 || data.length() < 74) {
                CommonUtils.showShortToast(activity.context, activity.getString(R.string.数据不完整));
                return;
            } else {
                String headerChecksum = data.substring(16, 20);
                // The header CRC covers the 21 bytes at chars 20 to 62, from time through
                // appMinAh. It is compared as text, so CrcUtils.toHex must match the case and
                // padding used in the packet.
                byte[] headerBytes = CommonUtils.hexToBytes(data.substring(20, 42 + 20));
                int headerCrc = CrcUtils.crc16X25(headerBytes, 0, headerBytes.length);
                if (!TextUtils.equals(headerChecksum, CrcUtils.toHex(headerCrc))) {
                    CommonUtils.showShortToast(activity.context, activity.getString(R.string.数据校验不通过));
                    return;
                }
                // time is chars 20 to 30, kept as hex text with "20" in front and not parsed.
                String time = new StringBuilder("20").append(data.substring(20, 30)).toString();
                int interval = CommonUtils.parseHexInt(data.substring(30, 32));
                int battery = CommonUtils.parseHexInt(data.substring(32, 34));
                String deviceId = data.substring(34, 42);
                // The int cast truncates the float limits toward zero, so 25.9 becomes 25.
                int appMaxTmp = (int) CommonUtils.hexToFloat(data.substring(42, 50));
                int appMinTmp = (int) CommonUtils.hexToFloat(data.substring(50, 58));
                int appMaxAh = CommonUtils.parseHexInt(data.substring(58, 60));
                int appMinAh = CommonUtils.parseHexInt(data.substring(60, 62));
                int dataLength = CommonUtils.parseHexInt(data.substring(62, 70));
                // 86 = 74 + 12, because the cargo is followed by an 8-char record length and a
                // 4-char record CRC. With a dataLength of 20, the cargo spans chars 74 to 114, the
                // record length 114 to 122 and the CRC 122 to 126, and the records start at 126.
                if (dataLength < 0 || data.length() < 86L + dataLength * 2L) {
                    CommonUtils.showShortToast(activity.context, activity.getString(R.string.数据不完整));
                    return;
                }
                String cargoChecksum = data.substring(70, 74);
                // The cargo CRC covers all dataLength bytes from char 74, including chars 74 to
                // 82, which no field below reads.
                byte[] cargoBytes = CommonUtils.hexToBytes(data.substring(74, dataLength * 2 + 74));
                int cargoCrc = CrcUtils.crc16X25(cargoBytes, 0, cargoBytes.length);
                if (!TextUtils.equals(cargoChecksum, CrcUtils.toHex(cargoCrc))) {
                    CommonUtils.showShortToast(activity.context, activity.getString(R.string.货物信息数据校验不通过));
                    activity.onReadEnd();
                    return;
                }
                // The six markers split the cargo into seven text fields. Each is searched on byte
                // boundaries from the first field (char 82), and a missing marker (-1) fails the
                // order check below. The fields must appear in order, must not overlap, and must
                // end inside the cargo.
                int end1 = markerIndex(data, "01010101");
                int end2 = markerIndex(data, "02020202");
                int end3 = markerIndex(data, "03030303");
                int end4 = markerIndex(data, "04040404");
                int end5 = markerIndex(data, "05050505");
                int end6 = markerIndex(data, "06060606");
                if (end1 < 82 || end2 < end1 + 8 || end3 < end2 + 8 || end4 < end3 + 8
                        || end5 < end4 + 8 || end6 < end5 + 8 || end6 + 8 > 74 + dataLength * 2) {
                    CommonUtils.showShortToast(activity.context, activity.getString(R.string.Data_error));
                    activity.onReadEnd();
                    return;
                }

                // A field that is exactly FF is stored as null; any other field is decoded from
                // hex as UTF-8.
                String receiver = TextUtils.equals("FF", data.substring(82, end1)) ? null : CommonUtils.hexToUtf8String(data.substring(82, end1));
                String deliveryNumber = TextUtils.equals("FF", data.substring(end1 + 8, end2)) ? null : CommonUtils.hexToUtf8String(data.substring(end1 + 8, end2));

                String companyName = TextUtils.equals("FF", data.substring(end2 + 8, end3)) ? null : CommonUtils.hexToUtf8String(data.substring(end2 + 8, end3));
                String deliveryAddress = TextUtils.equals("FF", data.substring(end3 + 8, end4)) ? null : CommonUtils.hexToUtf8String(data.substring(end3 + 8, end4));

                String shippingAddress = TextUtils.equals("FF", data.substring(end4 + 8, end5)) ? null : CommonUtils.hexToUtf8String(data.substring(end4 + 8, end5));
                String deviceName = TextUtils.equals("FF", data.substring(end5 + 8, end6)) ? null : CommonUtils.hexToUtf8String(data.substring(end5 + 8, end6));
                // remarks runs from the last marker to the end of the cargo.
                String remarks = TextUtils.equals("FF", data.substring(end6 + 8, 74 + dataLength * 2)) ? null : CommonUtils.hexToUtf8String(data.substring(end6 + 8, 74 + dataLength * 2));
                int humidityLength = CommonUtils.parseHexInt(data.substring(74 + dataLength * 2, 82 + dataLength * 2));
                String recordChecksum = data.substring(82 + dataLength * 2, 86 + dataLength * 2);
                // A zero or negative record length only shows a toast: nothing is saved and
                // DeviceDetailsOpener is not reached.
                if (humidityLength <= 0) {
                    CommonUtils.showCenteredLongToast(activity.context, activity.getString(R.string.没有到开始记录时间暂无数据));
                } else {
                    if (data.length() < 86L + dataLength * 2L + humidityLength * 2L) {
                        CommonUtils.showShortToast(activity.context, activity.getString(R.string.数据不完整));
                        return;
                    }
                    String humData = data.substring(86 + dataLength * 2, 86 + dataLength * 2 + humidityLength * 2);
                    // tempHumData keeps the last 16 chars of the records, which is the final
                    // temperature and humidity pair in the 8-plus-8-char layout that saveRecords
                    // reads.
                    String tempHumData = data.substring(86 + dataLength * 2 + humidityLength * 2 - 16, 86 + dataLength * 2 + humidityLength * 2);
                    byte[] recordBytes = CommonUtils.hexToBytes(humData);
                    // humData holds exactly 2H hex characters, so recordBytes is exactly H bytes long.
                    int recordCrc = CrcUtils.crc16X25(recordBytes, 0, humidityLength);
                    if (!TextUtils.equals(recordChecksum, CrcUtils.toHex(recordCrc))) {
                        CommonUtils.showShortToast(activity.context, activity.getString(R.string.温湿度数据校验不通过));
                        return;
                    }

                    // configType and deviceType are fixed at 1 here, and the four thresholds come
                    // from the header.
                    DeviceConfiguration deviceConfiguration = new DeviceConfiguration();
                    deviceConfiguration.configTime = time;
                    deviceConfiguration.deviceId = deviceId;
                    deviceConfiguration.interval = interval;
                    deviceConfiguration.battery = battery;
                    deviceConfiguration.tempHumData = tempHumData;
                    deviceConfiguration.configType = 1;
                    deviceConfiguration.deviceType = 1;
                    deviceConfiguration.tempUpThreshold = appMaxTmp;
                    deviceConfiguration.tempDownThreshold = appMinTmp;
                    deviceConfiguration.humUpThreshold = appMaxAh;
                    deviceConfiguration.humDownThreshold = appMinAh;
                    deviceConfiguration.receiver = receiver;
                    deviceConfiguration.deliveryNumber = deliveryNumber;
                    deviceConfiguration.companyName = companyName;
                    deviceConfiguration.deliveryAddress = deliveryAddress;
                    deviceConfiguration.shippingAddress = shippingAddress;
                    deviceConfiguration.deviceName = deviceName;
                    deviceConfiguration.deviceRemark = remarks;

                    NfcRecordSaveTask source = new NfcRecordSaveTask(activity, deviceId, deviceConfiguration, humData);

                    // Observable.create runs NfcRecordSaveTask on Schedulers.io() and delivers its
                    // emissions to DeviceDetailsOpener on the main thread, with deviceId and time
                    // passed to the opener.
                    Observable.create(source)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DeviceDetailsOpener(activity, deviceId, time));

                }
            }
        } else {
            // Any prefix other than 00000000 or AAAAAAAA is reported as a data error.
            CommonUtils.showShortToast(activity.context, activity.getString(R.string.Data_error));
            activity.onReadEnd();
            return;
        }
    }

    public final void onReadEnd() {
    }

    /**
     * Position of a separator in data, on a byte boundary, from the first cargo field (char 82).
     */
    private static int markerIndex(String data, String marker) {
        // indexOf can match across a byte boundary, so odd positions are skipped: if the only
        // match starts at char 91, the search resumes at 92 and returns the next even match or -1.
        int index = data.indexOf(marker, 82);
        while (index >= 0 && index % 2 != 0) {
            index = data.indexOf(marker, index + 1);
        }
        return index;
    }

    /**
     * Stops the current read and makes the next tag start a new one.
     */
    public final void resetReading() {
        // cardReader is null until the first tag, hence the check; setting nfcForeground to true
        // lets the next onResume enable foreground dispatch again.
        if (cardReader != null) {
            cardReader.cancel();
        }
        recordBuffer = new StringBuffer();
        readStep = 0;
        nfcForeground = true;
    }

    /**
     * Stops the reader, resets recordBuffer and closes the
     * popup after 2 s.
     */
    private static void abortWithDataError(ChooseDeviceTypeActivity activity) {
        activity.cardReader.cancel();
        activity.recordBuffer = new StringBuffer();
        if (activity.loadingDialog != null) {
            activity.loadingDialog.setHint(activity.getString(R.string.Data_error));
        }
        // The popup closes 2000 ms later, after it has shown the error hint.
        activity.runDelayed(new DismissChooseTypePopupRunnable(activity), 2000);
        activity.onReadEnd();
    }

    /**
     * Checks a growing dump stage by stage: each call handles one readStep case and advances
     * readStep by at most one, returning early without advancing while the data is still too short
     * for that stage. A full dump delivered in a single call therefore only passes step 0, and
     * later calls are needed to reach the CRC checks.
     */
    public static void handleReadData(ChooseDeviceTypeActivity activity, String data) {
        if (data.startsWith("00000000")) {
            activity.cardReader.cancel();
            activity.recordBuffer = new StringBuffer();
            if (activity.loadingDialog != null) {
                activity.loadingDialog.setHint(activity.getString(R.string.没有到开始记录时间暂无数据));
            }
            activity.runDelayed(new DismissTypeChoicePopupRunnable(activity), 2000);
        } else if (data.startsWith("AAAAAAAA")) {
            // Too-short data waits for the next call, with no toast.
            if (data.length() < 16) {
                return;
            }
            int commCmdLen = CommonUtils.parseHexInt(data.substring(8, 16));
            if (commCmdLen == 0) {
                //当前时间没有设备启动，此批次无数据
                activity.cardReader.cancel();
                activity.recordBuffer = new StringBuffer();
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.setHint(activity.getString(R.string.没有到开始记录时间暂无数据));
                }
                activity.runDelayed(new ClosePopupRunnable(activity), 2000);
                return;
            }
            // Step 0 only updates the hint; steps 1 and 3 read the lengths and CRCs, and steps 2
            // and 4 verify them.
            switch (activity.readStep) {
                case 0:
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.setHint(activity.getString(R.string.str53));
                    }
                    activity.readStep++;
                    break;
                //读取货物信息长度
                case 1:
                    if (data.length() < 74) {
                        return;
                    }
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.setHint(activity.getString(R.string.str54));
                    }
                    activity.dataLength = CommonUtils.parseHexInt(data.substring(62, 70));
                    activity.checksum = data.substring(70, 74);
                    if (activity.dataLength < 0) {
                        abortWithDataError(activity);
                        return;
                    }
                    activity.readStep++;
                    break;
                //校验货物信息数据
                case 2:
                    // Long arithmetic keeps 74 + 2 × dataLength from overflowing, and the step
                    // waits until the whole cargo is present.
                    if (data.length() < 74L + activity.dataLength * 2L) {
                        return;
                    }
                    byte[] busData = CommonUtils.hexToBytes(data.substring(74, 74 + activity.dataLength * 2));
                    int validateChecksum = CrcUtils.crc16X25(busData, 0, busData.length);
                    if (!TextUtils.equals(activity.checksum, CrcUtils.toHex(validateChecksum))) {
                        if (activity.loadingDialog != null) {
                            activity.loadingDialog.showError(activity.getString(R.string.货物信息数据校验不通过));
                        }
                        activity.cardReader.cancel();
                        activity.runDelayed(new DismissChooseTypePopupRunnable(activity), 2000);
                        activity.onReadEnd();
                        return;
                    }
                    activity.readStep++;
                    break;
                //获取温湿度信息length
                case 3:
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.setHint("正在读取温湿度信息...");
                    }
                    // The hint is set before the length check, so it shows while the step waits
                    // for the record length and CRC at chars 74 + 2 × dataLength to 86 + 2 ×
                    // dataLength.
                    if (data.length() < 86L + activity.dataLength * 2L) {
                        return;
                    }
                    activity.humidityLength = CommonUtils.parseHexInt(data.substring(74 + activity.dataLength * 2, 82 + activity.dataLength * 2));
                    activity.tempChecksum = data.substring(82 + activity.dataLength * 2, 86 + activity.dataLength * 2);
                    if (activity.humidityLength < 0) {
                        abortWithDataError(activity);
                        return;
                    }

                    activity.readStep++;
                    break;
                case 4:
                    //data 的长度为当前数据包总长（包括第一条指令上报的数据）
                    int total = activity.humidityLength / 8;
                    String instruction = data.substring(86 + activity.dataLength * 2);
                    int current = instruction.length() / 16;
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.setHint(String.format("正在读取温湿度信息(%s/%s)...", current, total));
                    }
                    if (data.length() < 86L + activity.dataLength * 2L + activity.humidityLength * 2L) {
                        return;
                    }
                    // instruction runs to the end of data, so bus2 can be longer than
                    // humidityLength bytes; the CRC covers only the first humidityLength bytes.
                    byte[] bus2 = CommonUtils.hexToBytes(instruction);
                    int validateChecksum2 = CrcUtils.crc16X25(bus2, 0, activity.humidityLength);
                    if (!TextUtils.equals(activity.tempChecksum, CrcUtils.toHex(validateChecksum2))) {
                        if (activity.loadingDialog != null) {
                            activity.loadingDialog.showError(activity.getString(R.string.温湿度数据校验不通过));
                        }
                        activity.cardReader.cancel();
                        activity.runDelayed(new DismissChooseTypePopupRunnable(activity), 2000);
                        return;
                    }
                    // A passing record CRC leaves readStep at 4, so later calls repeat this check.
                    break;
                default:
                    break;
            }
        } else {
            // Any other prefix clears the buffer and shows the data error before the popup closes.
            activity.cardReader.cancel();
            activity.recordBuffer = new StringBuffer();
            if (activity.loadingDialog != null) {
                activity.loadingDialog.setHint(activity.getString(R.string.Data_error));
            }
            activity.runDelayed(new DismissChooseTypePopupRunnable(activity), 2000);
            activity.onReadEnd();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is showing, touches are not dispatched to the screen's views.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a popup that is still showing before the activity goes away keeps its window
        // from leaking.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A read still running stops with the screen.
        if (cardReader != null) {
            cardReader.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Foreground dispatch has to be disabled before the activity leaves the foreground, so it
        // is turned off on every pause.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // Null filters and tech lists send every tag to this activity; while a read is in
            // progress, nfcForeground is false and dispatch stays off.
            if (nfcForeground) {
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
            } else {
                nfcAdapter.disableForegroundDispatch(this);
            }
        }
    }

    /**
     * Replaces the stored records of configId with records parsed from humData at 16 hex chars
     * each, 8 for temperature and then 8 for humidity, each passed through hexToFloatScaled with
     * 1. The length of humData must be a multiple of 16, and configId must name a stored
     * configuration, or substring or the read of first.alarm throws.
     */
    public final void saveRecords(String humData, Long configId) {
        // Deleting first means that reading the same configuration again replaces its records
        // instead of adding a second set.
        MyApp.database.tempHumDataDao().deleteByConfigId(configId);
        DeviceConfiguration first = MyApp.database.deviceDao().loadConfigById(configId);
        int index = 0;
        ArrayList<TempHumData> data = new ArrayList<>();
        for (int i = 0; i < humData.length(); ) {
            int startIndex = i;
            int endIndex = i + 8;
            float temp = CommonUtils.hexToFloatScaled(humData.substring(startIndex, endIndex), 1);

            startIndex = endIndex;
            endIndex = startIndex + 8;

            float hum = CommonUtils.hexToFloatScaled(humData.substring(startIndex, endIndex), 1);
            TempHumData record = new TempHumData();
            record.configId = configId;
            record.index = index;
            record.temp = temp;
            record.hum = hum;
            data.add(record);
            // alarm is set and written at most once per call: after the first reading outside the
            // limits, alarm is 1 and later readings skip the check. With a tempUpThreshold of 8, a
            // temperature of 8.5 sets it.
            if (first.alarm == 0) {
                if (temp < first.tempDownThreshold || temp > first.tempUpThreshold || hum < first.humDownThreshold || hum > first.humUpThreshold) {
                    first.alarm = 1;
                    MyApp.database.deviceDao().update(first);
                }
            }
            index++;
            i = endIndex;
        }
        // All records are inserted in one call after the loop, and index numbers them from 0 in
        // dump order.
        MyApp.database.tempHumDataDao().insertAll(data);
    }
}
