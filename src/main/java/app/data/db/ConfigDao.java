package app.data.db;

import java.util.List;

/**
 * Data access for DeviceConfiguration records; the query methods return configuration entities or
 * lists of them.
 */
public interface ConfigDao {

    /**
     * 查
     */
    List<DeviceConfiguration> loadConfigsByDeviceId(String id);

    /**
     * 查询配置及其温湿度数据
     */
    ConfigWithTempHum loadConfigWithTempHum(String deviceId, String configTime);

    /**
     * 根据设备类型查询
     *
     * @param deviceType 设备类型
     * @return 配置列表
     */
    List<DeviceConfiguration> loadConfigsByType(int deviceType);

    /**
     * 根据id查询
     *
     * @param id 主键id
     * @return 配置
     */
    DeviceConfiguration loadConfigById(Long id);

    /**
     * 根据实时报警字段查询
     *
     * @param isExpired 是否过期
     * @return 配置列表
     */
    List<DeviceConfiguration> loadRealtimeAlarms(boolean isExpired);

    /**
     * 查询当前报警的设备
     *
     * @return 配置列表
     */
    List<DeviceConfiguration> loadAlarmingConfigs(boolean isExpired);


    /**
     * 添加
     */
    Long insertConfig(DeviceConfiguration entity);

    /**
     * 更新
     *
     * @param entities 需要更新的对象集合
     */
    void update(DeviceConfiguration... entities);

    /**
     * 删除
     *
     * @param entity 需要删除的对象
     */
    void deleteConfig(DeviceConfiguration entity);

    void insertConfigs(DeviceConfiguration... entities);

    void deleteByNameAndType(String name, int type);
}
