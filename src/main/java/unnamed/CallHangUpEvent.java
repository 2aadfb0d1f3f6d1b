package unnamed;

/**
 * A call with a device ended; peer is the sub-device, or the data the device sent.
 */
public class CallHangUpEvent {
    private final String deviceId;
    private final String data;
    public final boolean state;

    public CallHangUpEvent(String deviceId, String data, boolean state) {
        this.deviceId = deviceId;
        this.data = data;
        this.state = state;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPeerId() {
        return data;
    }

    public String getData() {
        return data;
    }
}
