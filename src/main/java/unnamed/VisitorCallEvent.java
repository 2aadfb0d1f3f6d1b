package unnamed;

/**
 * A visitor rang at a device: confirm 0 opens its live view.
 */
public class VisitorCallEvent {
    public final String deviceId;
    public String avatar;
    public int button;
    public int confirm;
    public long time;

    public VisitorCallEvent(String deviceId, String avatar) {
        this.deviceId = deviceId;
        this.avatar = avatar;
    }

    public VisitorCallEvent(String deviceId, String avatar, long time) {
        this(deviceId, avatar);
        this.time = time;
    }

    public VisitorCallEvent(String deviceId, int button, int confirm) {
        this.deviceId = deviceId;
        this.button = button;
        this.confirm = confirm;
    }
}
