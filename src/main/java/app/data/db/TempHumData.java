package app.data.db;

import java.io.Serializable;

/**
 * One temperature and humidity sample linked to a configuration through configId.
 */
public class TempHumData implements Serializable {
    //    温湿度的 id
    public Long id;
    //    数据对应的配置 id
    public Long configId;
    /**
     * Primitive int, so it is never null and defaults to 0.
     */
    public int index;
    //    温度
    public Float temp;
    //    湿度
    public Float hum;

}
