package com.fenlerix.aikewulianclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;
import com.king.zxing.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.bus.LiveDataBus;
import app.data.db.ConfigWithTempHum;
import app.data.db.DeviceConfiguration;
import ble.library.android.core.manager.BleManager;
import ble.library.android.core.manager.sim.SimulatedLogger;

@RunWith(RobolectricTestRunner.class)
public class BleReadJobsTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private final Application app = RuntimeEnvironment.getApplication();
    private SimulatedLogger logger;

    @Before
    public void setUp() {
        SimulatedLogger.reset();
        logger = SimulatedLogger.register(new SimulatedLogger("AKS-2001", MAC));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /** Idles the main looper (moving its clock) while the app's worker threads run, until cond holds. */
    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(15);
        }
        assertTrue(cond.getAsBoolean());
    }

    private static View row(ScanDeviceActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String hint(ScanDeviceActivity activity) {
        return ((TextView) activity.loadingPopup.getContentView().findViewById(R.id.tvHint)).getText().toString();
    }

    private static ConfigWithTempHum stored(String deviceId, String configTime) throws Exception {
        return DbTestSupport.db(() -> MyApp.database.deviceDao().loadConfigWithTempHum(deviceId, configTime));
    }

    private static Intent waitForDetails(ScanDeviceActivity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void readFromScanListStoresRecordAndOpensDetails() throws Exception {
        LiveDataBus.get().with("EVENT_DEVICE_LIST_REFRESH").setValue(null);
        ScanDeviceActivity activity = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        waitFor(() -> activity.deviceAdapter.getItemCount() == 1);
        View row = row(activity, 0);
        assertEquals("AKS-2001", ((TextView) row.findViewById(R.id.tvName)).getText().toString());

        row.performClick();
        Intent next = waitForDetails(activity);
        assertEquals("12345678", next.getStringExtra("deviceId"));
        assertEquals("202501021530", next.getStringExtra("configTime"));
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.data_read_complete), hint(activity));
        assertFalse(logger.isConnected());
        assertNotNull(LiveDataBus.get().with("EVENT_DEVICE_LIST_REFRESH").getValue());

        ConfigWithTempHum record = stored("12345678", "202501021530");
        DeviceConfiguration config = record.config;
        assertEquals(MAC, config.bluetoothMacAddress);
        assertEquals(0, config.deviceType);
        assertEquals(30, (int) config.tempUpThreshold);
        assertEquals(-10, (int) config.tempDownThreshold);
        assertEquals("41B00000423A0000", config.tempHumData);
        assertEquals("D1", config.deviceName);
        assertEquals("ACME", config.companyName);
        assertEquals(1, config.alarm); // tilt 50° over the 45° threshold
        assertEquals(2, record.tempHumData.size());
        assertEquals(21.5f, record.tempHumData.get(0).temp, 0.01f);
        assertEquals(46.5f, record.tempHumData.get(1).hum, 0.01f);
    }

    @Test
    public void qrCodeConnectsToTheScannedAddressOnly() throws Exception {
        SimulatedLogger other = SimulatedLogger.register(new SimulatedLogger("AKS-2002", "AA:BB:CC:DD:EE:02"));
        other.deviceId = "87654321";
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanDeviceActivity activity = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        waitFor(() -> activity.deviceAdapter.getItemCount() == 2);

        activity.findViewById(R.id.ivRight).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals(5, scanner.requestCode);
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "AA:BB:CC:DD:EE:02"));

        Intent next = waitForDetails(activity);
        assertEquals("87654321", next.getStringExtra("deviceId"));
        assertEquals(1, activity.deviceAdapter.getItemCount());
        assertEquals("AA:BB:CC:DD:EE:02", stored("87654321", "202501021530").config.bluetoothMacAddress);
    }

    @Test
    public void qrCodeThatIsNoAddressFindsNoLogger() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanDeviceActivity activity = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        waitFor(() -> activity.deviceAdapter.getItemCount() == 1);

        activity.findViewById(R.id.ivRight).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "hello"));

        assertEquals(activity.getString(R.string.未扫描到蓝牙设备), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rescanAfterTheScanEndedListsNewLoggers() throws Exception {
        ScanDeviceActivity activity = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        waitFor(() -> activity.deviceAdapter.getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(activity.getString(R.string.扫描完成), ((TextView) activity.findViewById(R.id.text)).getText().toString());

        SimulatedLogger.register(new SimulatedLogger("AKS-2003", "AA:BB:CC:DD:EE:03"));
        activity.findViewById(R.id.icon).performClick();
        waitFor(() -> activity.deviceAdapter.getItemCount() == 2);
        assertEquals("AKS-2003", ((TextView) row(activity, 1).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void bluetoothOffShowsDialogThatAsksToEnableIt() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ScanDeviceActivity activity = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        assertTrue(activity.bluetoothDialog.isShowing());

        activity.bluetoothDialog.findViewById(R.id.btnEnsure).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertFalse(activity.bluetoothDialog.isShowing());

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locationOffAsksForLocationInsteadOfScanning() {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        ScanDeviceActivity activity = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertFalse(BleManager.getInstance().isScanning());
    }

    @Test
    public void badHeaderCrcShowsCheckFailureAndStoresNothing() throws Exception {
        logger.corruptHeaderCrc = true;
        logger.deviceId = "0BADC0DE";
        ScanDeviceActivity activity = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        waitFor(() -> activity.deviceAdapter.getItemCount() == 1);
        row(activity, 0).performClick();

        waitFor(() -> activity.getString(R.string.数据校验不通过).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNull(stored("0BADC0DE", "202501021530"));
    }

    @Test
    public void configureFrameIsSentWithCurrentTimeAndAcked() throws Exception {
        // A configure frame as SendConfigureOnPermission builds it, with an old start time and its CRC.
        byte[] frame = hex("AAAAAAAA82061111004EFB4E25010215300041F00000C1200000501400083005010203040506000000000000082D"
                + "00000000426F62010101015346310202020241434D450303030341040404044205050505443106060606");
        ScanDeviceActivity activity = Robolectric.buildActivity(ScanDeviceActivity.class,
                new Intent(app, ScanDeviceActivity.class).putExtra("commands", frame)).setup().get();
        waitFor(() -> activity.deviceAdapter.getItemCount() == 1);
        row(activity, 0).performClick();

        waitFor(activity::isFinishing);
        assertNotNull(logger.lastConfig);
        assertEquals(80, logger.humUp);
        assertEquals("Bob", logger.receiver);
        assertFalse("time replaced by now", logger.startTime.equals("2501021530"));
        assertEquals(activity.getString(R.string.配置成功), hint(activity));
    }

    @Test
    public void configureRejectedByTheLoggerFails() throws Exception {
        logger.password = "654321";
        byte[] frame = hex("AAAAAAAA82061111004EFB4E25010215300041F00000C1200000501400083005010203040506000000000000082D"
                + "00000000426F62010101015346310202020241434D450303030341040404044205050505443106060606");
        ScanDeviceActivity activity = Robolectric.buildActivity(ScanDeviceActivity.class,
                new Intent(app, ScanDeviceActivity.class).putExtra("commands", frame)).setup().get();
        waitFor(() -> activity.deviceAdapter.getItemCount() == 1);
        row(activity, 0).performClick();

        waitFor(() -> activity.getString(R.string.配置失败).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(logger.lastConfig);
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
