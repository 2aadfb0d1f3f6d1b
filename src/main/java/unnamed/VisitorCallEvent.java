package unnamed;

/**
 * A visitor pressed a doorbell or call button. confirm 0 opens the caller's live view; buttonNo
 * and confirm come from the camera's button message, time from a push's send time.
 */
public class VisitorCallEvent {
    public final String deviceId;
    public final String avatar;
    public final int buttonNo;
    public final int confirm;
    public final long time;

    public VisitorCallEvent(String deviceId, String avatar) {
        this(deviceId, avatar, 0L);
    }

    public VisitorCallEvent(String deviceId, String avatar, long time) {
        this.deviceId = deviceId;
        this.avatar = avatar;
        this.buttonNo = 0;
        this.confirm = 0;
        this.time = time;
    }

    public VisitorCallEvent(String deviceId, int buttonNo, int confirm) {
        this.deviceId = deviceId;
        this.avatar = null;
        this.buttonNo = buttonNo;
        this.confirm = confirm;
        this.time = 0L;
    }
}
