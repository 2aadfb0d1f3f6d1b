package unnamed;

/**
 * The app language changed.
 */
public class LanguageChangeEvent {
}
