package unnamed;

/**
 * Opens the home screen on the page of the fragment type ("device", "cloud", "mine"...).
 */
public class CloudEntranceEvent {
    public final String fragmentType;

    public CloudEntranceEvent(String fragmentType) {
        this.fragmentType = fragmentType;
    }
}
