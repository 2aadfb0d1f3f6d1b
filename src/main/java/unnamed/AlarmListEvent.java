package unnamed;

/**
 * The alarm list is ready to be loaded.
 */
public class AlarmListEvent {
}
