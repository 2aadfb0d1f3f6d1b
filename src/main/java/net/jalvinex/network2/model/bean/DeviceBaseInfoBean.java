/*
 * Plain Serializable record of a device's identity, firmware, battery, charging, Wi-Fi signal,
 * connectivity and snapshot data, with no behavior. Several fields start with defaults that stand
 * until input overwrites them. For example, onlineStatus starts at "1", whiteBalance at 1 and
 * freqValue at 50.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class DeviceBaseInfoBean implements Serializable {

    public String deviceId;

    public String prodName;
    public String aliasName;

    public String accessKey;

    public String aclid;

    public String vendorCode;
    public String fwVersion;
    // 平均延迟
    public String lastPingTime;

    // 设备新固件版本
    public String newFwVersion;
    public String channelId;
    public int deviceType;

    public String endpoint;

    public String chargeStatus;

    public String chargeStatusTs;

    public int batteryCapacity;

    public String batteryCapacityTs;

    public int wifiSignal;

    public String wifiSignalTs;

    public long tunnelSyncTime;

    public String connReadyTime;

    public String simsLowDataUsage;

    public String deviceMode;

    //白平衡
    public int whiteBalance = 1;
    //工作频率
    public int freqValue = 50;
    //夜视模式
    public String nightMode = "1";

    //摄像机上下左右角度
    public String orientationValue = "0";

    //* 0:离线，1:在线，2:低网，3: 休眠
    public String onlineStatus="1";

    // 灯光模式
    public String lightMode = "0";

    public String country;
    public String continent;

    /**
     * These four strings start empty, so reading them before they are filled gives "" instead of
     * null.
     */
    public String devCountry = "";
    public String devContinent = "";
    public String devProdName = "";
    public String bizRestricted = "";

    public String remoteAddr;
    public long snapshotTs;
    public String snapshotUrl;
    public String snapshotUrl2;
    public String masterUid;
    public long onlineModified; // 断线时间/上线时间（time_t）

    public String vocalExpel;
    public String tzManualAdjust;
}
