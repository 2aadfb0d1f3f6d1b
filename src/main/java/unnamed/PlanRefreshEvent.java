package unnamed;

/**
 * A plan refresh of the replay screen.
 */
public class PlanRefreshEvent {
}
