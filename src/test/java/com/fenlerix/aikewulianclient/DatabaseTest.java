package com.fenlerix.aikewulianclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.fenlerix.aikewulianclient.db.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.db.ConfigWithTempHum;
import app.data.db.DeviceConfiguration;
import app.data.db.TempHumData;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "aikewulian.db")
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private DeviceConfiguration record(String deviceId, String configTime, int alarm) {
        DeviceConfiguration c = new DeviceConfiguration();
        c.deviceId = deviceId;
        c.configTime = configTime;
        c.configType = 1;
        c.interval = 5;
        c.tempUpThreshold = 30;
        c.alarm = alarm;
        c.id = db.deviceDao().insertConfig(c);
        return c;
    }

    private void saveReadings(Long configId, float... temps) {
        // as ScanDeviceActivity.saveRecordPoints / ChooseDeviceTypeActivity.saveRecords do
        db.tempHumDataDao().deleteByConfigId(configId);
        List<TempHumData> list = new ArrayList<>();
        for (int i = 0; i < temps.length; i++) {
            TempHumData d = new TempHumData();
            d.configId = configId;
            d.index = i;
            d.temp = temps[i];
            d.hum = 50f;
            list.add(d);
        }
        db.tempHumDataDao().insertAll(list);
    }

    @Test
    public void recordWithReadingsLoadsBackByDeviceIdAndConfigTime() {
        DeviceConfiguration first = record("D1", "202401021030", 0);
        DeviceConfiguration second = record("D1", "202401031200", 0);
        saveReadings(first.id, 1f, 2f, 3f);
        saveReadings(first.id, 20.5f, -3f);   // a second read of the same record replaces its readings
        saveReadings(second.id, 9f);

        ConfigWithTempHum bean = db.deviceDao().loadConfigWithTempHum("D1", "202401021030");
        assertEquals(first.id, bean.config.id);
        assertEquals(Integer.valueOf(30), bean.config.tempUpThreshold);
        assertEquals(2, bean.tempHumData.size());
        assertEquals(20.5f, bean.tempHumData.get(0).temp, 0f);
        assertEquals(-3f, bean.tempHumData.get(1).temp, 0f);
        assertNull(db.deviceDao().loadConfigWithTempHum("D1", "Lamp"));
    }

    @Test
    public void allTabListsRecordsAndAlarmTabOnlyAlarmingOnes() {
        DeviceConfiguration quiet = record("D1", "202401021030", 0);
        DeviceConfiguration alarming = record("D2", "202401021031", 1);
        DeviceConfiguration template = new DeviceConfiguration();
        template.name = "T";
        db.deviceDao().insertConfig(template);   // configType 0: a saved form, in neither tab
        DeviceConfiguration expired = record("D3", "202401021032", 1);
        expired.expired = true;
        db.deviceDao().update(expired);

        List<DeviceConfiguration> all = db.deviceDao().loadRealtimeAlarms(false);
        assertEquals(Arrays.asList(alarming.id, quiet.id), Arrays.asList(all.get(0).id, all.get(1).id));
        assertEquals(2, all.size());
        List<DeviceConfiguration> alarm = db.deviceDao().loadAlarmingConfigs(false);
        assertEquals(1, alarm.size());
        assertEquals(alarming.id, alarm.get(0).id);
    }

    @Test
    public void alarmFlagUpdateKeepsTheRestOfTheRow() {
        DeviceConfiguration c = record("D1", "202401021030", 0);
        DeviceConfiguration stored = db.deviceDao().loadConfigById(c.id);
        stored.alarm = 1;   // MainActivity / saveRecordPoints: dc.alarm = 1; update(dc)
        db.deviceDao().update(stored);

        DeviceConfiguration back = db.deviceDao().loadConfigById(c.id);
        assertEquals(1, back.alarm);
        assertEquals("202401021030", back.configTime);
        assertEquals(Integer.valueOf(5), back.interval);
        assertEquals(1, db.deviceDao().loadAlarmingConfigs(false).size());
    }
}
