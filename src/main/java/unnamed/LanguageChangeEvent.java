package unnamed;

/** Posted on the event bus when the user picks another app language; open screens reload. */
public class LanguageChangeEvent {
}
