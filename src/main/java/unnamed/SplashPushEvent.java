package unnamed;

/**
 * A push that the home screen answers with a dialog: its code, device, message and title.
 */
public class SplashPushEvent {
    public final String deviceId;
    public final String code;
    public final String message;
    public final String title;

    public SplashPushEvent(String deviceId, String code, String message, String title) {
        this.deviceId = deviceId;
        this.code = code;
        this.message = message;
        this.title = title;
    }
}
