/*
 * Drives ChooseDeviceTypeActivity's NFC and Bluetooth rows under Robolectric, with NfcTagSupport
 * installed as a shadow and SimulatedNfcTag acting as the logger being read. tapNfc turns NFC on,
 * builds the screen and taps the NFC row. Each NFC test then delivers a tag through the
 * controller's newIntent and polls the main looper until reading ends in a started
 * DeviceDetailsActivity or a toast. Stored results are checked in the Room database through
 * DbTestSupport.db.
 */
package com.fenlerix.aikewulianclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.widget.TextView;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;


import app.data.db.ConfigWithTempHum;
import nfc.sim.SimulatedNfcTag;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcTagSupport.class)
public class NfcReadJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreNfc() {
        // withoutNfcTheScreenSaysSo clears the shadow's static hardware flag, so it is set back
        // after every test.
        ShadowNfcAdapter.setNfcHardwareExists(true);
    }

    /** Choose-type screen with NFC on, after a tap on the NFC row. */
    private ActivityController<ChooseDeviceTypeActivity> tapNfc() {
        // Declares NFC hardware and enables the default adapter before the activity is built, so
        // the NFC row waits for a tag.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        ActivityController<ChooseDeviceTypeActivity> controller = Robolectric.buildActivity(ChooseDeviceTypeActivity.class).setup();
        controller.get().findViewById(R.id.layoutNFC).performClick();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static String hint(ChooseDeviceTypeActivity activity) {
        // The hint lives in the loading dialog's content view and shows where reading has got to.
        return ((TextView) activity.loadingDialog.getContentView().findViewById(R.id.tvHint)).getText().toString();
    }

    @Test
    public void readsLoggerIntoDatabaseAndOpensDetails() throws Exception {
        ActivityController<ChooseDeviceTypeActivity> controller = tapNfc();
        ChooseDeviceTypeActivity activity = controller.get();
        assertEquals(activity.getString(R.string.请贴近设备), hint(activity));
        // While waiting for a tag, the activity holds the adapter as its enabled activity, so tag
        // intents reach it.
        assertEquals(activity, shadowOf(NfcAdapter.getDefaultAdapter(app)).getEnabledActivity());

        SimulatedNfcTag logger = new SimulatedNfcTag();
        logger.deviceId = "0A0B0C0D";
        logger.deviceName = "Vaccines";
        logger.chunkSize = 16;
        controller.newIntent(NfcTagSupport.tagIntent(logger.tag()));

        Intent next = null;
        // Reading runs off the main thread, so the loop sleeps 20 ms and idles the looper until an
        // activity starts or 30 seconds pass.
        for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(DeviceDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0A0B0C0D", next.getStringExtra("deviceId"));
        assertEquals("202501021530", next.getStringExtra("configTime"));
        assertEquals(activity.getString(R.string.data_read_complete), hint(activity));
        assertTrue(activity.isFinishing());

        ConfigWithTempHum record = DbTestSupport.db(() -> MyApp.database.deviceDao().loadConfigWithTempHum("0A0B0C0D", "202501021530"));
        assertEquals("Vaccines", record.config.deviceName);
        // The tag's name is stored in deviceName and name stays null. deviceType 1 differs from
        // the 0 that Bluetooth records carry.
        assertNull(record.config.name);
        assertEquals(1, record.config.deviceType);
        assertEquals(30, (int) record.config.tempUpThreshold);
        assertEquals(-10, (int) record.config.tempDownThreshold);
        assertEquals(2, record.tempHumData.size());
        assertEquals(21.5f, record.tempHumData.get(0).temp, 0.01f);
        assertEquals(46.5f, record.tempHumData.get(1).hum, 0.01f);
    }

    @Test
    public void loggerWithoutRecordsSaysSoAndStoresNothing() throws Exception {
        ActivityController<ChooseDeviceTypeActivity> controller = tapNfc();
        ChooseDeviceTypeActivity activity = controller.get();
        SimulatedNfcTag logger = new SimulatedNfcTag();
        logger.deviceId = "0E0E0E0E";
        // Clearing the records makes the logger hold nothing. The read ends in a toast, starts no
        // screen and saves no record.
        logger.records.clear();
        controller.newIntent(NfcTagSupport.tagIntent(logger.tag()));

        String expected = activity.getString(R.string.没有到开始记录时间暂无数据);
        for (long end = System.currentTimeMillis() + 30000; !expected.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(DbTestSupport.db(() -> MyApp.database.deviceDao().loadConfigWithTempHum("0E0E0E0E", "202501021530")));
    }

    @Test
    public void tagWithoutIsoDepIsRefused() {
        // plainTag offers no IsoDep, so the activity refuses it with a toast and never creates
        // cardReader.
        ChooseDeviceTypeActivity activity = tapNfc().newIntent(NfcTagSupport.tagIntent(SimulatedNfcTag.plainTag())).get();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.不支持该标签), ShadowToast.getTextOfLatestToast());
        assertNull(activity.cardReader);
    }

    @Test
    public void withoutNfcTheScreenSaysSo() {
        // With no NFC hardware the row shows a toast and creates no loading dialog.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        ChooseDeviceTypeActivity activity = Robolectric.buildActivity(ChooseDeviceTypeActivity.class).setup().get();
        activity.findViewById(R.id.layoutNFC).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.NFC不可用), ShadowToast.getTextOfLatestToast());
        assertNull(activity.loadingDialog);
    }

    @Test
    public void bluetoothRowOpensScanAfterLocationPermission() {
        // Location permissions are granted up front, so the Bluetooth row goes straight to
        // ScanDeviceActivity and finishes this screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ChooseDeviceTypeActivity activity = Robolectric.buildActivity(ChooseDeviceTypeActivity.class).setup().get();
        activity.findViewById(R.id.layoutBluetooth).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
