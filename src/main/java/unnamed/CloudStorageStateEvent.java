package unnamed;

/**
 * The account has (or has not) a running cloud storage order.
 */
public class CloudStorageStateEvent {
    public final boolean hasCloud;

    public CloudStorageStateEvent(boolean hasCloud) {
        this.hasCloud = hasCloud;
    }
}
