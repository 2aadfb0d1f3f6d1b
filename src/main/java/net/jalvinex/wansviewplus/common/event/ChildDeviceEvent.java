package net.jalvinex.wansviewplus.common.event;

/**
 * A child device was added.
 */
public class ChildDeviceEvent {
    public final String deviceId;

    public ChildDeviceEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
