/*
 * Process-wide set of device id strings held by the single enum constant. addDevice and
 * removeDevice return whether the set changed, so adding the same id twice returns false the
 * second time.
 */
package com.fenlerix.aikewulianclient.bean;

import java.util.HashSet;
import java.util.Set;

public enum OpenedRealtimeAlarmDevice {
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
