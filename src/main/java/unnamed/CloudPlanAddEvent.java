package unnamed;

/**
 * A cloud plan was added.
 */
public class CloudPlanAddEvent {
}
