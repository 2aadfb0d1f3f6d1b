package net.jalvinex.wansviewplus.main.device.addDevice;

/** The picture of the failure step of the legacy add-device flow. */
public class FailReasonInfo {
    private final int imageRes;

    public FailReasonInfo(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
