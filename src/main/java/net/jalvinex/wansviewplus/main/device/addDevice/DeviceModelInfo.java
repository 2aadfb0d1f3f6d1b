package net.jalvinex.wansviewplus.main.device.addDevice;

/** The picture of the device for the cable confirm step of the legacy add-device flow. */
public class DeviceModelInfo {
    private final int imageRes;

    public DeviceModelInfo(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
