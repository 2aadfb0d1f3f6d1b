package unnamed;

/**
 * The device's local HTTP channel is ready.
 */
public class HttpReadyEvent {
    public final String deviceId;

    public HttpReadyEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
