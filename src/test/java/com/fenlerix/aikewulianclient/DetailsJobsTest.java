/*
 * Drives DeviceDetailsActivity in Robolectric against a record written straight through the Room
 * DAOs, then checks the bound texts, the record table and the charts. Each test stores the record,
 * with or without tilt and shock data. It then opens the screen with the deviceId and configTime
 * extras and polls the main looper until the asynchronous load has filled the views. Some tests go
 * on to tap buttons, the time picker or the gyro spinner and check how the charts change. The
 * shared database is closed after every test.
 */
package com.fenlerix.aikewulianclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.data.db.DeviceConfiguration;
import app.data.db.TempHumData;
import app.ui.adapter.RecordAdapter;
import app.ui.binding.DeviceDetailsBinding;
import app.ui.dialog.LoadingDialog;
import app.ui.timepicker.TimePickerPopup;

@RunWith(RobolectricTestRunner.class)
public class DetailsJobsTest {
    private static final String ID = "SN0001";
    private static final String TIME = "202401021030";
    /**
     * Forty readings at a 5 minute interval: the chart's time span is 40 × 5 = 200 minutes, from
     * 10:30 to 13:50.
     */
    private static final int COUNT = 40;

    /** Reading i: -1..-5 in turn, and one 0 (index 7) that is neither first nor last. */
    private static float temp(int i) {
        // i=0 gives -1, i=4 gives -5, i=5 wraps back to -1, and i=7 gives 0 instead of -3. Over 40
        // readings the sum is 8 × -15 + 3 = -117, so the average is -2.925, shown as -2.9.
        return i == 7 ? 0f : -(i % 5) - 1;
    }

    /** One record (+ its readings) stored as the BLE/NFC read stores it, off the main thread as Room requires. */
    private static void storeRecord(boolean withTiltAndShock) throws Exception {
        DbTestSupport.db(() -> {
            DeviceConfiguration c = new DeviceConfiguration();
            c.deviceId = ID;
            c.configTime = TIME;
            c.configType = 1;
            c.deviceName = "Vaccines";
            c.interval = 5;
            c.tempUpThreshold = 30;
            // With this lower limit, the eight -5 readings (i % 5 == 4) are the only ones under
            // -4, which gives the expected alarm count of 8.
            c.tempDownThreshold = -4;
            c.humUpThreshold = 80;
            c.humDownThreshold = 20;
            c.tempHumData = "0000000000000000";
            c.deviceRemark = "keep cold";
            if (withTiltAndShock) {
                c.tiltUpThreshold = 30;
                c.tiltData = "050028030A";           // 5, 0, 40, 3, 10 degrees
                c.shockUpThreshold = 8;
                c.gyroData = gyroRecord("240102103000", "0000", "0000", "0000")
                        + gyroRecord("240102110000", "03E8", "FC18", "0000");
            }
            // The returned row id links each reading below to this record through configId.
            c.id = MyApp.database.deviceDao().insertConfig(c);
            List<TempHumData> list = new ArrayList<>();
            for (int i = 0; i < COUNT; i++) {
                TempHumData d = new TempHumData();
                d.configId = c.id;
                d.index = i;
                d.temp = temp(i);
                d.hum = 50f;
                list.add(d);
            }
            MyApp.database.tempHumDataDao().insertAll(list);
            return null;
        });
    }

    /** 12 time chars, X 125 samples, Y 125 samples, 12 unused chars, Z 125 samples, 12 unused chars. */
    private static String gyroRecord(String time, String x, String y, String z) {
        // Each sample is 4 hex chars, so one record is 12 + 2 × 500 + 12 + 500 + 12 = 1536 chars,
        // the figure used when cutting the data short below.
        StringBuilder sb = new StringBuilder(time);
        for (String s : new String[]{x, y}) for (int i = 0; i < 125; i++) sb.append(s);
        sb.append("000000000000");
        for (int i = 0; i < 125; i++) sb.append(z);
        return sb.append("000000000000").toString();
    }

    private static DeviceDetailsActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailsActivity.class);
        intent.putExtra("deviceId", ID);
        intent.putExtra("configTime", TIME);
        DeviceDetailsActivity activity = Robolectric.buildActivity(DeviceDetailsActivity.class, intent).setup().get();
        // Polls up to 500 times, sleeping 10 ms and running pending main-thread tasks each time.
        // It stops once snText has text, which marks that the loaded record has reached the views.
        for (int i = 0; i < 500 && activity.binding.snText.getText().length() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @After
    public void closeDatabase() {
        // Runs after every test, failed ones included.
        MyApp.database.close();
    }

    private static ILineDataSet shown(LineChart chart) {
        // Each chart is checked through its first data set only.
        return chart.getLineData().getDataSetByIndex(0);
    }

    @Test
    public void screenIsFilledFromTheStoredRecord() throws Exception {
        storeRecord(true);
        DeviceDetailsBinding b = open().binding;

        // The screen prefixes the id with "SN" even though ID already starts with it.
        assertEquals("SN" + ID, b.snText.getText().toString());
        // The 12-digit configTime is shown as a date and time with seconds added.
        assertEquals("2024-01-02 10:30:00", b.createTimeText.getText().toString());
        // a real 0 reading counts in min/max (it used to be taken as "not set yet")
        assertEquals("Min:-5.0", b.tempMinText.getText().toString());
        assertEquals("Max:0.0", b.tempMaxText.getText().toString());
        assertEquals("Avg:-2.9", b.tempAvgText.getText().toString());
        assertEquals("8", b.tempAlarmCountText.getText().toString());
        assertEquals("2024-01-02 10:30", b.tvTempStartTime.getText().toString());
        // The end label is the start plus COUNT × interval, not the time of the last reading
        // (index 39, which would be 13:45).
        assertEquals("2024-01-02 13:50", b.tvTempEndTime.getText().toString());
        assertEquals("Min:0", b.tiltMinText.getText().toString());
        assertEquals("Max:40", b.tiltMaxText.getText().toString());
        assertEquals(View.VISIBLE, b.tiltLayout.getVisibility());
        assertEquals("keep cold", b.remarkText.getText().toString());

        assertEquals("共40组", b.tvGroupNum.getText().toString());
        RecordAdapter table = (RecordAdapter) b.rvStart.getAdapter();
        assertEquals(COUNT, table.getItemCount());
        // The zero reading at index 7 stays in the table as a real value.
        assertEquals(0f, table.items.get(7).temp, 0f);
        assertEquals(COUNT, shown(b.tempLineChart).getEntryCount());
        // Entry 4 is temp(4) = -5.
        assertEquals(-5f, shown(b.tempLineChart).getEntryForIndex(4).getY(), 0f);
    }

    @Test
    public void temperatureIsShownInFahrenheitWhenTheDrawerChoseIt() throws Exception {
        // commit() writes the preference synchronously, so the activity reads Fahrenheit mode as
        // it loads.
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedUtil", Context.MODE_PRIVATE)
                .edit().putInt("key_temp_mode", 1).commit();
        storeRecord(false);
        DeviceDetailsBinding b = open().binding;

        assertEquals("℉", b.tvTempUnit.getText().toString());
        // Reading 7 is 0 °C, which is 32 °F.
        assertEquals(32f, shown(b.tempLineChart).getEntryForIndex(7).getY(), 0.01f);
        // -5, 0 and -2.9 °C
        assertEquals("Min:23.0", b.tempMinText.getText().toString());
        assertEquals("Max:32.0", b.tempMaxText.getText().toString());
        assertEquals("Avg:26.8", b.tempAvgText.getText().toString());
        // Without tilt data the tilt section is hidden.
        assertEquals(View.GONE, b.tiltLayout.getVisibility());
    }

    @Test
    public void oneHourButtonZoomsTheTemperatureChart() throws Exception {
        storeRecord(false);
        DeviceDetailsBinding b = open().binding;

        b.rbTemp1.performClick();

        // 40 readings, one hour at 5 min holds 60 / 5 + 1 = 13 of them
        assertEquals(40f / 13, b.tempLineChart.getViewPortHandler().getScaleX(), 0.001f);
    }

    @Test
    public void alarmRowCentresTheTiltChartOnItsReading() throws Exception {
        storeRecord(true);
        DeviceDetailsBinding b = open().binding;
        // Measuring and laying out the list makes it create its row views. Without this,
        // getChildAt(0) would have no row to click.
        b.tiltRecycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        b.tiltRecycler.layout(0, 0, 1000, 1000);

        // the only tilt alarm is reading 2 (40°); the record has fewer than 30 readings
        b.tiltRecycler.getChildAt(0).findViewById(R.id.content).performClick();

        // The alarm click keeps all 5 tilt readings and highlights reading 2, without zooming.
        assertEquals(5, shown(b.tiltChart).getEntryCount());
        assertEquals(2f, b.tiltChart.getHighlighted()[0].getX(), 0f);
        assertEquals(1f, b.tiltChart.getViewPortHandler().getScaleX(), 0f);
        assertFalse(b.cbTilt.isChecked());

        // the check box brings the whole chart back
        b.cbTilt.performClick();
        assertTrue(b.cbTilt.isChecked());
        assertEquals(5, shown(b.tiltChart).getEntryCount());
        // After the check box is ticked, the third range button is the one shown as chosen.
        assertTrue(b.rbTilt3.isChecked());
    }

    @Test
    public void pickedStartTimeFiltersTheTemperatureChart() throws Exception {
        storeRecord(false);
        DeviceDetailsActivity activity = open();
        DeviceDetailsBinding b = activity.binding;

        b.tvTempStartTime.performClick();
        TimePickerPopup picker = (TimePickerPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the hour changes, so the picked time keeps the minutes of the current start label,
        // 10:30, and becomes 11:30.
        picker.timePicker.hourView.setCurrentItem(11);
        picker.btnSubmit.performClick();

        assertEquals("2024-01-02 11:30", b.tvTempStartTime.getText().toString());
        // 11:30 is reading 12; the end label (13:50) is reading 40
        Entry first = shown(b.tempLineChart).getEntryForIndex(0);
        assertEquals(12f, first.getX(), 0f);
        // The chart keeps readings 12 to 39, which is 40 - 12 = 28 entries.
        assertEquals(28, shown(b.tempLineChart).getEntryCount());
    }

    @Test
    public void gyroPickerDrawsTheChosenShockRecord() throws Exception {
        storeRecord(true);
        DeviceDetailsBinding b = open().binding;
        // The spinner has one entry for each 1536-char gyro record.
        assertEquals(2, b.gyroSpinner.getCount());

        b.gyroSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();

        LineChart chart = b.gyroLineChart;
        // Three data sets, X, Y and Z, with one entry for each of the record's 125 samples.
        assertEquals(3, chart.getLineData().getDataSetCount());
        assertEquals(125, chart.getLineData().getDataSetByIndex(0).getEntryCount());
        assertEquals(0.488f, chart.getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.0001f);
        assertEquals(-0.488f, chart.getLineData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.0001f);
        // The second record's 12-char time "240102110000" is shown as the spinner label.
        assertEquals("2024-01-02 11:00:00", b.gyroSpinner.getSelectedItem());
    }

    @Test
    public void aShortPieceOfShockDataAtTheEndIsLeftOut() throws Exception {
        storeRecord(true);
        DbTestSupport.db(() -> {
            DeviceConfiguration c = MyApp.database.deviceDao().loadConfigWithTempHum(ID, TIME).config;
            // Keeps the first full 1536-char record and 20 chars of the second. The spinner should
            // then list only the full record, while the rest of the screen still fills.
            c.gyroData = c.gyroData.substring(0, 1536 + 20); // one record and the start of the next
            MyApp.database.deviceDao().update(c);
            return null;
        });
        DeviceDetailsBinding b = open().binding;

        assertEquals(1, b.gyroSpinner.getCount());
        assertEquals(3, b.gyroLineChart.getLineData().getDataSetCount());
        assertEquals("keep cold", b.remarkText.getText().toString());
    }

    @Test
    public void startTimeAfterTheEndLeavesTheChartWhole() throws Exception {
        storeRecord(false);
        DeviceDetailsBinding b = open().binding;

        b.tvTempStartTime.performClick();
        TimePickerPopup picker = (TimePickerPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // 15:30 is after the 13:50 end label, so the pick leaves all 40 readings on the chart.
        picker.timePicker.hourView.setCurrentItem(15);
        picker.btnSubmit.performClick();

        assertEquals(COUNT, shown(b.tempLineChart).getEntryCount());
    }

    @Test
    public void missingRecordClosesTheLoadingDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailsActivity.class);
        intent.putExtra("deviceId", "unknown");
        intent.putExtra("configTime", TIME);
        DeviceDetailsActivity activity = Robolectric.buildActivity(DeviceDetailsActivity.class, intent).setup().get();
        // No record matches "unknown". The loop waits, up to about 5 s, for the loading dialog to
        // close instead of waiting for text.
        for (int i = 0; i < 500 && LoadingDialog.getInstance().dialog.isShowing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertFalse(LoadingDialog.getInstance().dialog.isShowing());
        // snText staying empty shows that nothing was bound for the missing record.
        assertEquals(0, activity.binding.snText.getText().length());
    }
}
