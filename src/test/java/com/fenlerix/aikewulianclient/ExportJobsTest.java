/*
 * Exercises the export flow of DeviceDetailsActivity and the buttons of ExportSuccessActivity
 * under a Simplified Chinese locale, so the exported labels come out in Chinese. setUp grants
 * storage permissions and stores one record with three readings. The export helper opens the
 * details screen, fills and confirms the export dialog, and then waits until either a started
 * activity or a toast appears. CSV and PDF contents are checked against the stored values. Other
 * tests cover an empty name, an unwritable path, denied permission, and the share and home
 * buttons.
 */
package com.fenlerix.aikewulianclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import com.fenlerix.aikewulianclient.activity.ExportSuccessActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.data.db.DeviceConfiguration;
import app.data.db.TempHumData;
import app.ui.dialog.ExportDialog;
import app.ui.binding.TwoTextRowBinding;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ExportJobsTest {
    private static final String ID = "SN0007";
    private static final String TIME = "202403041200";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front. One test later denies the write
        // permission to reach the refusal path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DbTestSupport.db(() -> {
            DeviceConfiguration c = new DeviceConfiguration();
            c.deviceId = ID;
            c.configTime = TIME;
            c.configType = 1;
            c.deviceName = "Insulin";
            c.deliveryNumber = "WB42";
            // With a 10 minute interval, the three readings fall at 12:00, 12:10 and 12:20, as the
            // CSV rows expect.
            c.interval = 10;
            c.tempUpThreshold = 8;
            c.tempDownThreshold = 2;
            c.humUpThreshold = 70;
            c.humDownThreshold = 30;
            c.battery = 90;
            c.tempHumData = "0000000000000000";
            c.id = MyApp.database.deviceDao().insertConfig(c);
            List<TempHumData> list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                TempHumData d = new TempHumData();
                d.configId = c.id;
                d.index = i;
                // The temperatures are 4.5, 5.5 and 6.5, all inside the 2 to 8 limits set above.
                d.temp = 4.5f + i;
                d.hum = 55f;
                list.add(d);
            }
            MyApp.database.tempHumDataDao().insertAll(list);
            return null;
        });
    }

    private static DeviceDetailsActivity openDetails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailsActivity.class)
                .putExtra("deviceId", ID).putExtra("configTime", TIME);
        DeviceDetailsActivity activity = Robolectric.buildActivity(DeviceDetailsActivity.class, intent).setup().get();
        // Loading is done once tempHumList is set; export needs those readings in memory.
        for (int i = 0; i < 500 && activity.tempHumList == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** Taps export, fills the dialog, confirms; returns the intent that opened ExportSuccessActivity, or null. */
    private static Intent export(DeviceDetailsActivity activity, String name, boolean pdf) throws Exception {
        activity.binding.tvExport.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        ((RadioButton) dialog.findViewById(pdf ? R.id.rbPDF : R.id.rbCSV)).setChecked(true);
        // Tapping ensure starts the export, which ends in either a new activity or a toast.
        dialog.findViewById(R.id.tv_ensure).performClick();
        // Polls for up to about 10 s. A started ExportSuccessActivity means success, and any toast
        // is taken as a failure, which returns null.
        for (int i = 0; i < 1000; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            if (ShadowToast.getTextOfLatestToast() != null) return null;
        }
        return null;
    }

    private static File exported(Intent next, String fileName) {
        // The file path reaches the success screen through the "path" extra. It must be the chosen
        // name plus its extension in the external cache directory.
        assertEquals(ExportSuccessActivity.class.getName(), next.getComponent().getClassName());
        File file = new File(next.getStringExtra("path"));
        assertEquals(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), fileName), file);
        assertTrue(file.isFile());
        return file;
    }

    @Test
    public void csvExportWritesTheStoredReadings() throws Exception {
        File file = exported(export(openDetails(), "run1", false), "run1.csv");
        String csv = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);

        // The CSV starts with a UTF-8 byte order mark, then the label block. The waybill number
        // appears in brackets.
        assertTrue(csv, csv.startsWith("\uFEFF标签配置信息,\n设备名称, Insulin ,\n运单号,[WB42],\n开始时间,2024.03.04 12:00,\n"));
        assertTrue(csv, csv.contains("温度上限,8.0℃,\n温度下限,2.0℃,\n湿度上限,70%RH,\n"));
        // As on the details screen, the device number gets a second "SN" prefix.
        assertTrue(csv, csv.contains("设备编号,SNSN0007,\n电量,90%,\n"));
        // Reading rows are numbered from 1 and end the file, with one column each for time,
        // temperature and humidity.
        assertTrue(csv, csv.endsWith("序号,时间,温度,湿度,\n1,2024.03.04 12:00,4.5,55.0,\n"
                + "2,2024.03.04 12:10,5.5,55.0,\n3,2024.03.04 12:20,6.5,55.0,\n"));
    }

    @Test
    public void pdfExportHoldsTheLabelsAndReadings() throws Exception {
        File file = exported(export(openDetails(), "report", true), "report.pdf");
        // The PDF is read back with OpenPDF's reader and text extractor. Page 1 holds the summary
        // labels and page 2 the readings, and each page has a "page n/2" footer.
        PdfReader reader = new PdfReader(file.getAbsolutePath());
        PdfTextExtractor text = new PdfTextExtractor(reader);
        String summary = text.getTextFromPage(1);
        String readings = text.getTextFromPage(2);
        int pages = reader.getNumberOfPages();
        reader.close();

        assertEquals(2, pages);
        assertTrue(summary, summary.contains("温湿度数据报告"));
        assertTrue(summary, summary.contains("SN：SN0007"));
        assertTrue(summary, summary.contains("温度上限：8.0℃"));
        assertTrue(summary, summary.contains("设备名称：Insulin"));
        assertTrue(summary, summary.contains("page 1/2"));
        assertTrue(readings, readings.contains("2024-03-04 12:10   5.5   55.0"));
        assertTrue(readings, readings.contains("page 2/2"));
    }

    @Test
    public void anEmptyNameKeepsTheDialogOpen() throws Exception {
        DeviceDetailsActivity activity = openDetails();
        // With an empty name, a toast appears, so the helper returns null and no success screen
        // opens.
        assertNull(export(activity, "", false));
        assertEquals(app.getString(R.string.input_data_name), ShadowToast.getTextOfLatestToast());
        // The dialog stays open so the user can enter a name.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFileThatCannotBeWrittenShowsExportFailed() throws Exception {
        // The slashes make the file path point into folders that do not exist under the cache
        // directory, so writing fails.
        assertNull(export(openDetails(), "no/such/folder", false));
        assertEquals(app.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStoragePermissionNoDialogOpens() throws Exception {
        // This overrides the grant made in setUp before the screen opens.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DeviceDetailsActivity activity = openDetails();

        activity.binding.tvExport.performClick();
        ShadowLooper.idleMainLooper();

        // Another dialog may be the latest one, but it must not be the export dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExportDialog);
        assertEquals(app.getString(R.string.您拒绝了相关权限), ShadowToast.getTextOfLatestToast());
    }

    private static ExportSuccessActivity success(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExportSuccessActivity.class)
                .putExtra("path", file.getAbsolutePath());
        // The success screen only needs the "path" extra; the home test passes a file that was
        // never written.
        return Robolectric.buildActivity(ExportSuccessActivity.class, intent).setup().get();
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        File file = new File(app.getExternalCacheDir(), "shared.csv");
        // The file has to exist before the share button turns it into a content URI.
        Files.write(file.toPath(), "a,b\n".getBytes(StandardCharsets.UTF_8));
        ExportSuccessActivity activity = success(file);

        ((TwoTextRowBinding) activity.binding).tvB.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI comes from the app's FileProvider, whose authority is the package name plus
        // ".fileprovider". The cache file is mapped under the "export" path.
        assertEquals("content://com.fenlerix.aikewulianclient.fileprovider/export/shared.csv", uri.toString());
        // Without the read grant, the app chosen to receive the file could not open the content
        // URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void homeReturnsToMainActivity() throws Exception {
        ExportSuccessActivity activity = success(new File(app.getExternalCacheDir(), "x.pdf"));

        ((TwoTextRowBinding) activity.binding).tvA.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP returns to the existing MainActivity and drops the screens above it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
