package unnamed;

/**
 * A visitor call of the device ended.
 */
public class VisitorCallEndEvent {
    public final String deviceId;

    public VisitorCallEndEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
