/*
 * Always throws IllegalStateException with message, first and second joined without separators;
 * for example, "bad: ", 1, 2 gives "bad: 12".
 */
package unnamed;

/** StateChecks. */
public final class StateChecks {
  public static void throwIllegalState(String message, Object first, Object second) {
    StringBuilder builder = new StringBuilder(message).append(first);
    throw new IllegalStateException(builder.append(second).toString());
  }
}
