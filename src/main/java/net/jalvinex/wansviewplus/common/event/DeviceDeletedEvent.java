/*
 * Carries the id of the deleted device to receivers of the event.
 */
package net.jalvinex.wansviewplus.common.event;

/**
 * A device was deleted.
 */
public class DeviceDeletedEvent {
    public final String deviceId;

    public DeviceDeletedEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
