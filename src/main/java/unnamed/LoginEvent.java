package unnamed;

/**
 * A third-party sign-in returned the union id of the user.
 */
public class LoginEvent {
    public final String unionId;

    public LoginEvent(String unionId) {
        this.unionId = unionId;
    }
}
