package unnamed;

/**
 * The account name changed to a new phone number or e-mail address.
 */
public class AccountChangeEvent {
    public final String account;
    public final boolean email;

    public AccountChangeEvent(String account, boolean email) {
        this.account = account;
        this.email = email;
    }
}
