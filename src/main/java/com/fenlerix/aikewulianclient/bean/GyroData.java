/*
 * Serializable record of one time string with three float lists, one per axis. The constructor
 * stores the given list references as they are.
 */
package com.fenlerix.aikewulianclient.bean;

import java.io.Serializable;
import java.util.List;

public class GyroData implements Serializable {
    public String time;
    public List<Float> xList, yList, zList;

    public GyroData(String time, List<Float> xList, List<Float> yList, List<Float> zList) {
        this.time = time;
        this.xList = xList;
        this.yList = yList;
        this.zList = zList;
    }
}
