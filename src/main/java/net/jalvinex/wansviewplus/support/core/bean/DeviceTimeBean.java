/*
 * Holds a device's time-zone settings as strings, built either directly or through from(), which
 * hands a network-layer bean to NetworkBeanMappers. The getters for dst, tzName and tzValue fall
 * back to defaults when the field is null or empty. dst falls back to "0", and the other two fall
 * back to the application's local time-zone name or value. deepClone copies the whole object by a
 * Java serialization round trip and returns null if that fails.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.mapper.NetworkBeanMappers;

public class DeviceTimeBean implements Serializable {

    /**
     * These are public, so reading them directly skips the fallbacks in getDst, getTzName and
     * getTzValue.
     */
    public String autoAdjust, dst, tzDistrict, tzGmt, tzName, tzString, tzUtc, tzValue;

    /**
     * Converts the network-layer bean of the same simple name by delegating to NetworkBeanMappers.
     */
    public static DeviceTimeBean from(net.jalvinex.network2.model.bean.DeviceTimeBean deviceTimeBean) {
        return NetworkBeanMappers.toAppDeviceTime(deviceTimeBean);
    }

    public DeviceTimeBean() {
        super();
    }

    /**
     * Writes this object into a byte buffer and reads it back, giving a separate copy with its own
     * field objects. Any failure is printed and yields null. Callers must check for null and cast
     * the Object result.
     */
    public Object deepClone() {
        try {
            // 将对象写到流里
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(this);
            // 从流里读出来
            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);
            return (oi.readObject());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAutoAdjust() {
        return autoAdjust;
    }

    public String getDst() {
        // A dst that was never set, or was set to "", reads as "0".
        if (TextUtils.isEmpty(dst)){
            return "0";
        }
        return dst;
    }

    public String getTzDistrict() {
        return tzDistrict;
    }

    public String getTzGmt() {
        return tzGmt;
    }


    public String getTzName() {
        // With no stored name, the result comes from the application's local info, passed through
        // String.valueOf.
        if (TextUtils.isEmpty(tzName)){
            return String.valueOf(MainApplication.getApplication().getLocalInfo().timeZoneName);
        }

        return tzName;
    }

    public String getTzString() {
        return tzString;
    }

    public String getTzUtc() {
        return tzUtc;
    }

    public String getTzValue() {
        // Same fallback pattern as getTzName, but it uses the local info's timeZone value.
        if (TextUtils.isEmpty(tzValue)){
            return String.valueOf(MainApplication.getApplication().getLocalInfo().timeZone);
        }
        return tzValue;
    }

    public void setAutoAdjust(String autoAdjust) {
        this.autoAdjust = autoAdjust;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setTzDistrict(String tzDistrict) {
        this.tzDistrict = tzDistrict;
    }

    public void setTzGmt(String tzGmt) {
        this.tzGmt = tzGmt;
    }

    public void setTzName(String tzName) {
        this.tzName = tzName;
    }

    public void setTzString(String tzString) {
        this.tzString = tzString;
    }

    public void setTzUtc(String tzUtc) {
        this.tzUtc = tzUtc;
    }

    public void setTzValue(String tzValue) {
        this.tzValue = tzValue;
    }
}
