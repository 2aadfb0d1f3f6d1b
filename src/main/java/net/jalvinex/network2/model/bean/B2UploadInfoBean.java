/*
 * Plain holder for eight string fields and one int, with no behavior of its own.
 */
package net.jalvinex.network2.model.bean;

public class B2UploadInfoBean {
    public String uploadUrl;
    public String remoteFilename;
    public String uploadToken;
    public String resourceId;
    public String resourceType;
    public String uploadTokenExpire;
    public String context;
    public String storageMode;
    public int viewAngle;
}
