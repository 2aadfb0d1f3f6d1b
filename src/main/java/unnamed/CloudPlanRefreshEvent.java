package unnamed;

/**
 * Asks the cloud screens to reload the plans; refresh marks a purchase still being confirmed.
 */
public class CloudPlanRefreshEvent {
    private final boolean refresh;

    public CloudPlanRefreshEvent() {
        this(false);
    }

    public CloudPlanRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
