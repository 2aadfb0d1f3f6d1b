package unnamed;

/**
 * The dark mode setting changed.
 */
public class DarkModeChangeEvent {
}
