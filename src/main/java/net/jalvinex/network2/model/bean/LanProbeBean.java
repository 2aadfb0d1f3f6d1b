/*
 * Holds a single field, the deviceId string, and no logic.
 */
package net.jalvinex.network2.model.bean;

/**
 * describe：lanprobe接口回复bean
 **/
public class LanProbeBean {
    public String deviceId;
}
