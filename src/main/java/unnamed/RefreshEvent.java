package unnamed;

/**
 * The account data changed and the screens showing it reload.
 */
public class RefreshEvent {
}
