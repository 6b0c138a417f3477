/*
 * Holds one device's configuration as public mutable fields: shipping details, alert thresholds,
 * Bluetooth identity, battery state, raw sensor strings and alarm flags. Implementing Serializable
 * lets whole instances go through Java serialization. The serial version is computed from the
 * class shape, so adding, removing or retyping a field makes earlier serialized instances fail to
 * deserialize. toString is its only behaviour, and it prints every field except connectStatus.
 */
package app.data.db;

import java.io.Serializable;

/**
 * 设备配置
 */
public class DeviceConfiguration implements Serializable {

    //    id
    public Long id;

    //    设备类型
    public int deviceType;

    //    配置时间
    public String configTime;

    //    设备编号
    public String deviceName;

    //    运输单号
    public String deliveryNumber;

    //    上传间隔
    public Integer interval;

    //    启动时间
    public String startTime;

    //    上限温度
    public Integer tempUpThreshold;

    //    下限温度
    public Integer tempDownThreshold;

    //    上限湿度
    public Integer humUpThreshold;

    //    下限湿度
    public Integer humDownThreshold;

    //    上限震动
    public Integer shockUpThreshold;

    //    上限倾覆
    public Integer tiltUpThreshold;

    //    公司名称
    public String companyName;

    //    收货人
    public String receiver;

    //    发货地址
    public String shippingAddress;

    //    收货地址
    public String deliveryAddress;

    //    启动模式
    public Integer startMode;

    //    设备备注
    public String deviceRemark;

    //    名称
    public String name;

    //    创建日期
    public String createDate;

    //    配置类型
    public int configType;

    //    蓝牙名称
    public String bluetoothName;

    //    蓝牙地址
    public String bluetoothMacAddress;

    //    电池电压
    public float voltage;

    //    电池电量%
    public Integer battery;

    //    设备 id
    public String deviceId;

    //    温湿度数据
    public String tempHumData;
    //    陀螺仪 data
    public String gyroData;
    //    倾覆/形变 data
    public String tiltData;

    //    是否报警
    public int alarm;

    //    是否开启实时报警
    public int realtimeAlarm;

    //    当前报警
    public int alarming = -1;

    //    连接状态 (not stored)
    public int connectStatus;

    public String pwd;
    public String newPwd;

    /**
     * Plain boolean that defaults to false; toString prints it under the label isExpired.
     */
    public boolean expired;

    /**
     * Leaves every field at its declared or type default: wrapper fields such as interval and
     * battery start null, primitives such as deviceType start 0, and alarming starts -1. Because
     * it is written out, adding another constructor later will not remove the no-argument form.
     */
    public DeviceConfiguration() {
    }

    @Override
    public String toString() {
        // The text is built by concatenation, so a null wrapper prints as null and a null string
        // prints inside quotes, for example deviceName='null'. Four flags use is-prefixed labels
        // that differ from their field names: alarm as isAlarm, realtimeAlarm as isRealtimeAlarm,
        // alarming as isAlarming and expired as isExpired.
        return "Configuration{" +
                "id=" + id +
                ", deviceType=" + deviceType +
                ", configTime='" + configTime + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deliveryNumber='" + deliveryNumber + '\'' +
                ", interval=" + interval +
                ", startTime='" + startTime + '\'' +
                ", tempUpThreshold=" + tempUpThreshold +
                ", tempDownThreshold=" + tempDownThreshold +
                ", humUpThreshold=" + humUpThreshold +
                ", humDownThreshold=" + humDownThreshold +
                ", shockUpThreshold=" + shockUpThreshold +
                ", tiltUpThreshold=" + tiltUpThreshold +
                ", companyName='" + companyName + '\'' +
                ", receiver='" + receiver + '\'' +
                ", shippingAddress='" + shippingAddress + '\'' +
                ", deliveryAddress='" + deliveryAddress + '\'' +
                ", startMode=" + startMode +
                ", deviceRemark='" + deviceRemark + '\'' +
                ", name='" + name + '\'' +
                ", createDate='" + createDate + '\'' +
                ", configType=" + configType +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", bluetoothMacAddress='" + bluetoothMacAddress + '\'' +
                ", voltage=" + voltage +
                ", battery=" + battery +
                ", deviceId='" + deviceId + '\'' +
                ", tempHumData='" + tempHumData + '\'' +
                ", gyroData='" + gyroData + '\'' +
                ", tiltData='" + tiltData + '\'' +
                ", isAlarm=" + alarm +
                ", isRealtimeAlarm=" + realtimeAlarm +
                ", isAlarming=" + alarming +
                ", pwd='" + pwd + '\'' +
                ", newPwd='" + newPwd + '\'' +
                ", isExpired=" + expired +
                '}';
    }
}
