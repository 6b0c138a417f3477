/*
 * Pairs one device configuration with its list of temperature-humidity readings.
 */
package app.data.db;

import java.util.List;

public class ConfigWithTempHum {
    public DeviceConfiguration config;
    public List<TempHumData> tempHumData;
}
