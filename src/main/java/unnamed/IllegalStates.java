/*
 * Throws IllegalStateException whose message is the prefix followed by three suffixes in string
 * form, with a null suffix shown as "null".
 */
package unnamed;

public final class IllegalStates {
  public static void throwIllegalState(
          final String prefix,
          final Object suffix0, final Object suffix1, final Object suffix2) {
    throw new IllegalStateException(
            new StringBuilder(prefix).append(suffix0).append(suffix1).append(suffix2).toString());
  }
}
