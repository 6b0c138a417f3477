package com.fenlerix.aikewulianclient;

import static com.fenlerix.aikewulianclient.DbTestSupport.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;
import com.fenlerix.aikewulianclient.activity.ConfigureListActivity;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;
import com.wenchao.mypicker.pickerview.lib.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.db.DeviceConfiguration;
import app.ui.binding.DeviceConfigureBinding;
import app.util.CommonUtils;
import ble.library.android.core.manager.sim.SimulatedLogger;
import nfc.sim.SimulatedNfcTag;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcTagSupport.class)
public class ConfigureJobsTest {

    /**
     * Reset in setUp before every test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A static field, so a value left by an earlier test would otherwise carry over.
        CommonUtils.lastContext = null;
    }

    /**
     * setup() takes the activity through create, start and resume. "type" 0 is the BLE form and 1
     * the NFC form, as the tests below use them.
     */
    private DeviceConfigureActivity open(int type) {
        Intent intent = new Intent(app, DeviceConfigureActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(DeviceConfigureActivity.class, intent).setup().get();
    }

    /** A valid form; the start time comes from the wheel picker as the user picks it. */
    private static void fill(DeviceConfigureActivity a) {
        DeviceConfigureBinding b = a.binding;
        b.etDeviceName.setText("D1");
        b.etDeliveryNumber.setText("SF1");
        b.etInterval.setText("5");
        b.etTempUp.setText("30");
        b.etTempDown.setText("-10");
        b.etCompanyName.setText("ACME");
        b.etReceiver.setText("Bob");
        b.etShippingAddress.setText("B");
        b.etDeliveryAddress.setText("A");
        b.etPwd.setText("123456");
        // 8:30 shows up in the BLE frame as "0830".
        pickStartTime(a, 8, 30);
    }

    /**
     * The wheels' item index is the hour or minute itself: picking (8, 5) shows "08:05".
     */
    private static void pickStartTime(DeviceConfigureActivity a, int hour, int minute) {
        a.binding.layoutStartTime.performClick();
        // Clicking the start-time row opens the picker as the newest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((WheelView) content.findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) content.findViewById(R.id.min)).setCurrentItem(minute);
        // Only the submit button copies the wheel values into the form.
        content.findViewById(R.id.btnSubmit).performClick();
    }

    private static void tick(View box) {
        // The boxes' listeners only react to a press by the user.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    /** Idles the main looper (moving its clock) while the app's worker threads run, until done holds. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 400 rounds, about 20 s of looper clock and at least 6 s of real time.
        for (int i = 0; i < 400; i++) {
            if (done.call()) {
                return;
            }
            // Runs posted and delayed main-thread callbacks, including results the worker threads
            // post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives those worker threads time to run, since idling the looper does
            // not.
            Thread.sleep(15);
        }
        throw new AssertionError("timed out");
    }

    private byte[] configureOverBle(DeviceConfigureActivity a) {
        // Location permissions are granted first; the assertions below need the click to start
        // ScanDeviceActivity directly.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        a.binding.tvEnsureConfig.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ScanDeviceActivity.class.getName(), started.getComponent().getClassName());
        // The frame is read back from the "commands" extra that the scan screen is started with.
        return started.getByteArrayExtra("commands");
    }

    /** A stand-in BLE logger in range, with Bluetooth and location on. */
    private SimulatedLogger bleLogger() {
        // Clears loggers registered by earlier tests, so the scan finds exactly one.
        SimulatedLogger.reset();
        SimulatedLogger logger = SimulatedLogger.register(new SimulatedLogger("AKS-3001", "AA:BB:CC:DD:EE:31"));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // BLE support, an enabled adapter and location mode all have to be set before the scan can
        // list the logger.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        return logger;
    }

    /** The scan screen the form starts with its frame: the user taps the logger, which takes the frame. */
    private static void sendToLogger(byte[] frame) throws Exception {
        ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanDeviceActivity.class).putExtra("commands", frame)).setup().get();
        // The scan runs off the main thread; this waits until the one registered logger is listed.
        waitFor(() -> scan.deviceAdapter.getItemCount() == 1);
        RecyclerView list = scan.findViewById(R.id.recycler);
        // Tests get no real layout pass, so the list is measured and laid out by hand to create
        // the row view for findViewByPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(0).performClick();
        // The scan screen finishes only once the logger has taken the frame.
        waitFor(scan::isFinishing);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void deviceSetOpensTheFormForBluetoothOrNfc() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // NFC is turned on so that the NFC choice goes on to the form.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        Intent chooser = new Intent(app, ChooseDeviceTypeActivity.class).putExtra("type", 1);

        ChooseDeviceTypeActivity byBle = Robolectric.buildActivity(ChooseDeviceTypeActivity.class, chooser).setup().get();
        byBle.findViewById(R.id.layoutBluetooth).performClick();
        Intent form = shadowOf(byBle).getNextStartedActivity();
        assertEquals(DeviceConfigureActivity.class.getName(), form.getComponent().getClassName());
        DeviceConfigureActivity ble = Robolectric.buildActivity(DeviceConfigureActivity.class, form).setup().get();
        // The BLE form offers the shock and tilt boxes, and the NFC form hides them.
        assertEquals(View.VISIBLE, ble.binding.cbShock.getVisibility());
        assertEquals(View.GONE, ble.binding.rvStartByKey.getVisibility());

        ChooseDeviceTypeActivity byNfc = Robolectric.buildActivity(ChooseDeviceTypeActivity.class, chooser).setup().get();
        byNfc.findViewById(R.id.layoutNFC).performClick();
        form = shadowOf(byNfc).getNextStartedActivity();
        DeviceConfigureActivity nfc = Robolectric.buildActivity(DeviceConfigureActivity.class, form).setup().get();
        assertEquals(1, nfc.type);
        assertEquals(View.GONE, nfc.binding.cbShock.getVisibility());
        assertEquals(View.GONE, nfc.binding.cbTilt.getVisibility());
    }

    @Test
    public void stepButtonsKeepTheLimits() {
        DeviceConfigureActivity a = open(0);
        DeviceConfigureBinding b = a.binding;
        // The upper limit is 11 and the lower 10, so the step buttons have no room between them.
        b.etTempUp.setText("11");
        b.etTempDown.setText("10");
        // Going down to 10 would no longer be above the lower limit, so the value stays 11 and a
        // toast is shown.
        b.tvTempUpReduce.performClick();
        assertEquals("11", b.etTempUp.getText().toString());
        assertEquals(a.getString(R.string.温度上限必须大于温度下限), ShadowToast.getTextOfLatestToast());
        // The lower limit may still move away from the upper one: 10 becomes 9.
        b.tvTempDownReduce.performClick();
        assertEquals("9", b.etTempDown.getText().toString());

        b.etInterval.setText("59");
        // 59 is the most the add button allows: it stays 59.
        b.tvIntervalAdd.performClick();
        assertEquals("59", b.etInterval.getText().toString());

        tick(b.cbShock);
        b.tvShockAdd.performClick();
        assertEquals("8.25", b.etShock.getText().toString());
        tick(b.cbTilt);
        assertEquals(View.VISIBLE, b.layoutTilt.getVisibility());
        tick(b.cbTilt);
        assertEquals(View.GONE, b.layoutTilt.getVisibility());
    }

    @Test
    public void startTimeComesFromTheWheelPicker() {
        DeviceConfigureActivity a = open(0);
        pickStartTime(a, 8, 5);
        assertEquals("08:05", a.binding.tvStartTime.getText().toString());
    }

    @Test
    public void bleConfigureHandsTheFrameToTheScanScreen() {
        DeviceConfigureActivity a = open(0);
        fill(a);
        // Unticking humidity sends FFFF in place of its thresholds.
        tick(a.binding.cbHum);          // humidity alarm off
        tick(a.binding.cbShock);
        assertEquals(View.VISIBLE, a.binding.layoutShock.getVisibility());
        a.binding.etShock.setText("8");

        String hex = CommonUtils.bytesToHex(configureOverBle(a));

        // Hex has two chars per byte. Chars 16-20 hold the payload length in bytes plus 2, chars
        // 20-24 the CRC of the payload, and the payload starts at char 24.
        assertTrue(hex.startsWith("AAAAAAAA82061111"));
        String payload = hex.substring(24);
        assertEquals(payload.length() / 2 + 2, Integer.parseInt(hex.substring(16, 20), 16));
        assertEquals(SimulatedNfcTag.crc(payload), hex.substring(20, 24));
        // Payload chars 12-20: the upper temperature limit, 30, as float hex.
        assertEquals(CommonUtils.floatToHex(30f).toUpperCase(), payload.substring(12, 20));
        assertEquals("FFFF", payload.substring(28, 32));            // humidity thresholds unticked
        assertEquals("00" + "0830" + "05", payload.substring(32, 40)); // by timer, 08:30, 5 min
        // Digits of the form's password 123456, one byte each, then six zero bytes because no new
        // password was set.
        assertEquals("010203040506" + "000000000000", payload.substring(40, 64));
        assertEquals("20" + "FF", payload.substring(64, 68));         // shock 8 G = 32, tilt off
    }

    @Test
    public void aValueOutOfRangeIsRefused() {
        DeviceConfigureActivity a = open(0);
        fill(a);
        a.binding.etHumUp.setText("120");
        a.binding.tvEnsureConfig.performClick();
        // 120 is outside 0-100, so the form is refused and no scan screen starts.
        assertEquals(a.getString(R.string.湿度的取值范围) + "0-100%", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void upperNotAboveLowerIsRefused() {
        DeviceConfigureActivity a = open(0);
        fill(a);
        // Equal limits are refused as well; the upper limit must be strictly above the lower one.
        a.binding.etTempUp.setText("10");
        a.binding.etTempDown.setText("10");
        a.binding.tvEnsureConfig.performClick();
        assertEquals(a.getString(R.string.温度上限必须大于温度下限), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void changedPasswordGoesWithTheNextConfigure() {
        DeviceConfigureActivity a = open(0);
        fill(a);
        // The dialog's old password must match the form's 123456; "12345" is refused.
        a.binding.tvConfigurePwd.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText oldPwd = dialog.findViewById(R.id.etOldPwd);
        EditText newPwd = dialog.findViewById(R.id.etNewPwd);
        EditText ensure = dialog.findViewById(R.id.etEnsurePwd);
        TextView error = dialog.findViewById(R.id.tvError);
        View ok = dialog.findViewById(R.id.tv_ensure);

        oldPwd.setText("12345");
        ok.performClick();
        assertEquals(a.getString(R.string.Please_enter_original_password), error.getText().toString());

        oldPwd.setText("123456");
        newPwd.setText("654321");
        ensure.setText("654320");
        ok.performClick();
        assertEquals(a.getString(R.string.new_password_entered_twice_does_not_match), error.getText().toString());
        // A mismatch keeps the dialog open; only matching entries close it.
        assertTrue(dialog.isShowing());

        ensure.setText("654321");
        ok.performClick();
        assertFalse(dialog.isShowing());

        String payload = CommonUtils.bytesToHex(configureOverBle(a)).substring(24);
        // Once the password is changed, the new one (654321) comes first and the old one takes the
        // second field in place of the zeros.
        assertEquals("060504030201" + "010203040506", payload.substring(40, 64));
    }

    @Test
    public void templateIsSavedLoadedAndDeleted() throws Exception {
        SimulatedLogger logger = bleLogger();
        // In °F: the form's 50 and 41 °F are 10 and 5 °C.
        app.getSharedPreferences("SharedUtil", Context.MODE_PRIVATE).edit().putInt("key_temp_mode", 1).commit();
        DeviceConfigureActivity a = open(0);
        fill(a);
        a.binding.etTempUp.setText("50");
        a.binding.etTempDown.setText("41");
        tick(a.binding.cbHum);          // humidity alarm off
        a.binding.tvSaveConfig.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.etContent)).setText("cold chain");
        nameDialog.findViewById(R.id.tv_ensure).performClick();
        // Saving is asynchronous; this waits for the row to appear.
        waitFor(() -> db(() -> MyApp.database.deviceDao().loadConfigsByType(0)).size() == 1);
        DeviceConfiguration saved = db(() -> MyApp.database.deviceDao().loadConfigsByType(0)).get(0);
        assertEquals("cold chain", saved.name);
        assertEquals(0, saved.configType);
        // Stored in °C even though the form was filled in °F.
        assertEquals(Integer.valueOf(10), saved.tempUpThreshold);
        assertEquals(Integer.valueOf(5), saved.tempDownThreshold);

        // Load it into a fresh form.
        DeviceConfigureActivity form = open(0);
        form.binding.layoutHistoryConfigure.performClick();
        // The form opens the list for a result, and the same intent is reused to build the list
        // and to deliver the result.
        Intent listIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        ConfigureListActivity list = Robolectric.buildActivity(ConfigureListActivity.class, listIntent).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        // With UNSPECIFIED specs and a manual layout the list creates the view holder for position
        // 0.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // Tapping the subtitle loads the template; tapping the title, further down, deletes it.
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSubTitle).performClick();
        assertTrue(list.isFinishing());
        // Hands the list's result back to the form, as the framework would after finish().
        shadowOf(form).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Shown in °F again, the mode still in effect.
        assertEquals("50", form.binding.etTempUp.getText().toString());
        assertEquals("41", form.binding.etTempDown.getText().toString());
        assertEquals("08:30", form.binding.tvStartTime.getText().toString());
        assertEquals("D1", form.binding.etDeviceName.getText().toString());
        assertFalse(form.binding.cbHum.isChecked());

        // Configure the logger with the loaded form: it stores the saved thresholds.
        form.binding.etPwd.setText("123456");
        sendToLogger(configureOverBle(form));
        assertEquals(10f, logger.tempUp, 0f);
        assertEquals(5f, logger.tempDown, 0f);

        // Delete it from the list.
        ConfigureListActivity list2 = Robolectric.buildActivity(ConfigureListActivity.class, listIntent).setup().get();
        RecyclerView recycler2 = list2.findViewById(R.id.recyclerView);
        waitFor(() -> recycler2.getAdapter().getItemCount() == 1);
        recycler2.measure(0, 0);
        recycler2.layout(0, 0, 1080, 1920);
        recycler2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemTitle).performClick();
        waitFor(() -> recycler2.getAdapter().getItemCount() == 0);
        List<DeviceConfiguration> left = db(() -> MyApp.database.deviceDao().loadConfigsByType(0));
        assertTrue(left.isEmpty());
        // The first list had finished with RESULT_OK when the template was picked.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    /** The NFC form sent to the tag: tvEnsureConfig, then the tag as foreground dispatch delivers it. */
    private SimulatedNfcTag configureOverNfc(SimulatedNfcTag logger, String remark, String expectedHint) throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        Intent intent = new Intent(app, DeviceConfigureActivity.class).putExtra("type", 1);
        ActivityController<DeviceConfigureActivity> controller = Robolectric.buildActivity(DeviceConfigureActivity.class, intent).setup();
        DeviceConfigureActivity a = controller.get();
        fill(a);
        a.binding.etRemark.setText(remark);
        a.binding.tvEnsureConfig.performClick();
        // After the confirm click the form waits in a popup for a tag.
        TextView hint = a.connectingPopup.getContentView().findViewById(R.id.tvHint);
        assertEquals(a.getString(R.string.请贴近设备), hint.getText().toString());

        // A new intent carrying the tag reaches the running form the way foreground dispatch
        // delivers it.
        controller.newIntent(NfcTagSupport.tagIntent(logger.tag()));
        // The hint changes from "请贴近设备" to the outcome once the exchange with the tag ends.
        waitFor(() -> expectedHint.equals(hint.getText().toString()));
        return logger;
    }

    @Test
    public void nfcConfigureIsStoredByTheTag() throws Exception {
        // 174 remark bytes make the frame exactly two 128-byte APDUs, then the closing one.
        StringBuilder remark = new StringBuilder();
        for (int i = 0; i < 174; i++) {
            remark.append('x');
        }
        SimulatedNfcTag logger = new SimulatedNfcTag();
        configureOverNfc(logger, remark.toString(), app.getString(R.string.配置成功));
        assertEquals(3, logger.received.size());
        // The closing APDU is the third one the tag receives.
        assertEquals("1111FF00", logger.received.get(2));
        assertEquals(5, logger.interval);
        assertEquals(-10f, logger.tempDown, 0f);
        // 80 is the form's default upper humidity limit; fill leaves the humidity fields
        // unchanged.
        assertEquals(80, logger.humUp);
        assertEquals("ACME", logger.companyName);
        assertEquals(remark.toString(), logger.remark);
    }

    @Test
    public void nfcConfigureWithAWrongPasswordFails() throws Exception {
        SimulatedNfcTag logger = new SimulatedNfcTag();
        logger.password = "999999";
        configureOverNfc(logger, "", app.getString(R.string.配置失败));
        // The tag refuses a wrong password, so no frame is stored.
        assertNull(logger.lastConfigFrame);
    }

    @Test
    public void nfcTransportErrorFails() throws Exception {
        SimulatedNfcTag logger = new SimulatedNfcTag();
        // The tag fails the exchange with this message, and the form shows failure.
        logger.transportError = "Tag was lost.";
        configureOverNfc(logger, "", app.getString(R.string.配置失败));
        assertNull(logger.lastConfigFrame);
    }

    @Test
    public void bleConfigureRoundTripChangesTheLoggerPassword() throws Exception {
        SimulatedLogger logger = bleLogger();
        DeviceConfigureActivity a = open(0);
        fill(a);
        a.binding.etTempUp.setText("28");
        a.binding.tvConfigurePwd.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etOldPwd)).setText("123456");
        ((EditText) dialog.findViewById(R.id.etNewPwd)).setText("246810");
        ((EditText) dialog.findViewById(R.id.etEnsurePwd)).setText("246810");
        dialog.findViewById(R.id.tv_ensure).performClick();

        sendToLogger(configureOverBle(a));
        assertEquals("246810", logger.password);
        assertEquals(28f, logger.tempUp, 0f);
        // The form now holds the logger's new password for the next configure.
        assertEquals("246810", a.binding.etPwd.getText().toString());
        // After a successful configure the pending new password is cleared and becomes the form's
        // password.
        assertTrue(TextUtils.isEmpty(a.newPwd));
    }
}
