package unnamed;

/**
 * A customer service message to open at its address.
 */
public class CustomerMessageEvent {
    private final String url;

    public CustomerMessageEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
