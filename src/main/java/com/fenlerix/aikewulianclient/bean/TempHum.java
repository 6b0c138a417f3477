/*
 * Serializable sample that pairs a long timestamp with temperature and humidity floats, all in
 * public fields.
 */
package com.fenlerix.aikewulianclient.bean;

import java.io.Serializable;

public class TempHum implements Serializable {
    public long time;
    public float temp, hum;

    public TempHum(long time, float temp, float hum) {
        this.time = time;
        this.temp = temp;
        this.hum = hum;
    }
}
