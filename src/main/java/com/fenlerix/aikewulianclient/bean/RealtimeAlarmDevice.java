/*
 * The single enum constant owns one shared HashSet of device ids. Duplicate ids are ignored, so
 * count reports distinct ids, and removeDevice returns false for an id that was never added.
 */
package com.fenlerix.aikewulianclient.bean;

import java.util.HashSet;
import java.util.Set;

/**
 * 缓存实时开启接收告警信息的设备
 */
public enum RealtimeAlarmDevice {
    INSTANCE;

    private final Set<String> realtimeAlarmDevice = new HashSet<>();

    public boolean addDevice(String devId) {
        return realtimeAlarmDevice.add(devId);
    }

    public boolean removeDevice(String devId) {
        return realtimeAlarmDevice.remove(devId);
    }

    public int count() {
        return realtimeAlarmDevice.size();
    }

    public boolean isContains(String devId) {
        return realtimeAlarmDevice.contains(devId);
    }
}
