package unnamed;

/**
 * The access token is to be refreshed; a value signs the user out with it as the reason.
 */
public class TokenRefreshEvent {
    public final String value;

    public TokenRefreshEvent(String value) {
        this.value = value;
    }
}
