package unnamed;

/**
 * A share link was opened: its key, the name of the sharer and the device.
 */
public class ShareEvent {
    public final String key;
    public final String name;
    public final String deviceId;

    public ShareEvent(String key, String name, String deviceId) {
        this.key = key;
        this.name = name;
        this.deviceId = deviceId;
    }
}
