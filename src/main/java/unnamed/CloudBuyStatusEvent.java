package unnamed;

/**
 * Shows or hides the buy bar of a cloud screen; type 1 is the cloud plans, 2 the battery plans.
 */
public class CloudBuyStatusEvent {
    private final boolean showBuy;
    private int type;

    public CloudBuyStatusEvent(boolean showBuy) {
        this.showBuy = showBuy;
    }

    public boolean isShowBuy() {
        return showBuy;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
