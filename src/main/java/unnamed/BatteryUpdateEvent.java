package unnamed;

/**
 * The device's battery state was read.
 */
public class BatteryUpdateEvent {
    public final String deviceId;

    public BatteryUpdateEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
