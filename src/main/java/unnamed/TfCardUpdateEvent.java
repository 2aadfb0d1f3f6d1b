package unnamed;

/**
 * The device's TF card state was read.
 */
public class TfCardUpdateEvent {
    public final String deviceId;

    public TfCardUpdateEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
