package unnamed;

/**
 * The cloud orders changed and the cloud state is checked again.
 */
public class OrderRefreshEvent {
}
