/*
 * Checks that reading the same logger recording twice over BLE keeps a single database row. The
 * helper builds a configuration for D1 with a fixed configTime and passes it, with hex readings,
 * to ConfigMergeTask on a worker thread. The test then loads the row and its readings through the
 * device DAO.
 */
package com.fenlerix.aikewulianclient;

import static com.fenlerix.aikewulianclient.DbTestSupport.db;
import static org.junit.Assert.assertEquals;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.db.ConfigWithTempHum;
import app.data.db.DeviceConfiguration;
import app.ui.listener.ConfigMergeTask;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** One BLE read of logger D1's recording, stored by the app's ConfigMergeTask as ScanDeviceActivity runs it. */
    private static Long read(ScanDeviceActivity activity, int interval, String tempHumHex) throws Exception {
        DeviceConfiguration c = new DeviceConfiguration();
        c.deviceId = "D1";
        c.configTime = "202401021030";
        c.configType = 1;
        c.interval = interval;
        c.tempUpThreshold = 30;
        c.tempDownThreshold = -10;
        c.humUpThreshold = 80;
        c.humDownThreshold = 20;
        // ConfigMergeTask is the Observable's source. blockingFirst waits for its first value, the
        // row id, and db() runs all of this off the test thread.
        return db(() -> (Long) Observable.create(new ConfigMergeTask(activity, "D1", c, tempHumHex)).blockingFirst());
    }

    @Test
    public void aSecondReadOfARecordingUpdatesItsRowAndReplacesItsReadings() throws Exception {
        // get() without setup() returns the activity instance without running its lifecycle.
        ScanDeviceActivity activity = Robolectric.buildActivity(ScanDeviceActivity.class).get();
        // readings: 8 hex chars of float bits for the temperature, then 8 for the humidity
        Long first = read(activity, 5, "3F80000042480000" + "4000000042480000" + "4040000042480000");
        Long second = read(activity, 10, "41A4000042480000" + "C040000042480000");

        // Both reads share deviceId and configTime, so the second read must return the first
        // read's row id instead of inserting a new row.
        assertEquals(first, second);
        ConfigWithTempHum bean = db(() -> MyApp.database.deviceDao().loadConfigWithTempHum("D1", "202401021030"));
        assertEquals(Integer.valueOf(10), bean.config.interval);
        // The first read had three readings and the second had two, so two here means the old
        // readings were replaced, not added to.
        assertEquals(2, bean.tempHumData.size());
        assertEquals(20.5f, bean.tempHumData.get(0).temp, 0f);
        assertEquals(-3f, bean.tempHumData.get(1).temp, 0f);
    }
}
