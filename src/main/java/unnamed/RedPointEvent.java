package unnamed;

/**
 * Shows or hides a red point of the home screen: type 0 the mine tab, 1 the e-mail binding, 2 the account name.
 */
public class RedPointEvent {
    private final int type;
    public final boolean isShow;

    public RedPointEvent(int type, boolean isShow) {
        this.type = type;
        this.isShow = isShow;
    }

    public int getType() {
        return type;
    }
}
