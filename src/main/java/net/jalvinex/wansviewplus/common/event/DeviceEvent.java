/*
 * Carries the id of the added device to receivers of the event.
 */
package net.jalvinex.wansviewplus.common.event;

/**
 * A device was added.
 */
public class DeviceEvent {
    public final String deviceId;

    public DeviceEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
