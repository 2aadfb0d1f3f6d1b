package unnamed;

/**
 * A device was added to a cloud plan.
 */
public class CloudAddEvent {
}
