package unnamed;

/**
 * Shows or hides the bottom buy bar of the cloud list; type 1 is the camera plans.
 */
public class CloudBottomBuyEvent {
    private final int type;
    private final boolean show;

    public CloudBottomBuyEvent(int type, boolean show) {
        this.type = type;
        this.show = show;
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }
}
