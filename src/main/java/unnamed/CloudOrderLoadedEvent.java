package unnamed;

/**
 * The cloud orders were loaded.
 */
public class CloudOrderLoadedEvent {
}
