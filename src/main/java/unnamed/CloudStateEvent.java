package unnamed;

/**
 * A device's cloud state changed, or (with a kind) a cloud offer was closed.
 */
public class CloudStateEvent {
    public String deviceId;
    public int kind;
    public boolean state;

    public CloudStateEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    public CloudStateEvent(int kind, boolean state) {
        this.kind = kind;
        this.state = state;
    }
}
