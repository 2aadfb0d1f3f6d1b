/*
 * Carries the pairing outcome and the device id as final public fields.
 */
package unnamed;

/**
 * Pairing a device ended.
 */
public class PairFinishEvent {
    public final boolean success;
    public final String deviceId;

    public PairFinishEvent(boolean success, String deviceId) {
        this.success = success;
        this.deviceId = deviceId;
    }
}
