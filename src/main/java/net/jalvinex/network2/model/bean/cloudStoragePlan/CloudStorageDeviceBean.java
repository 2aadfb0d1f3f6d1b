/*
 * Serializable record of six String fields, all null until assigned, and no time zone value is
 * parsed here.
 */
package net.jalvinex.network2.model.bean.cloudStoragePlan;

import java.io.Serializable;

public class CloudStorageDeviceBean implements Serializable {
    public String did;
    public String devGatewayUrl;
    public String devCloudStorUrl;
    public String devTzName;
    public String devTzValue;
    public String mts;
}
