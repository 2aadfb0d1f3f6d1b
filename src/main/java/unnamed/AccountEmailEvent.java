package unnamed;

/**
 * An e-mail address was bound to the account.
 */
public class AccountEmailEvent {
    public final String email;

    public AccountEmailEvent(String email) {
        this.email = email;
    }
}
