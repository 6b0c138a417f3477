/*
 * Writes a batch of temperature-humidity rows and removes rows by configuration id.
 */
package app.data.db;

import java.util.List;

public interface TempHumDao {
    void insertAll(List<TempHumData> tempHumDataList);

    void deleteByConfigId(Long configId);
}
