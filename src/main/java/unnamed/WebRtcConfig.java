package unnamed;

/** Settings shared by the WebRTC classes: their log tag and the field trials the factory starts with (none). */
public final class WebRtcConfig {
    private static final String TAG = "WebRTC";

    private WebRtcConfig() {
    }

    public static String tag() {
        return TAG;
    }

    public static String logTag() {
        return TAG;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static String fieldTrials() {
        return "";
    }
}
