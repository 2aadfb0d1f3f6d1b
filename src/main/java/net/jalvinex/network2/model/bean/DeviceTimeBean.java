/*
 * Plain Serializable record of a device's time and time-zone settings, all as strings. The two
 * getters return tzValue and tzName unchanged, null included.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class DeviceTimeBean implements Serializable {
    public String autoAdjust;
    public String tzValue;
    public String tzName;
    public String tzUtc;
    public String tzGmt;
    public String dst;
    public String tzDistrict;
    public String tzString;

    public String getTzValue() {
        return tzValue;
    }

    public String getTzName() {
        return tzName;
    }
}
