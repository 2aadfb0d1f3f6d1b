/*
 * Throws IllegalStateException with base followed by value, so ("state ", 4) gives "state 4".
 */
package unnamed;

public final class StateErrorThrower {
   public static void throwIllegalState(String base, int value) {
      StringBuilder builder = new StringBuilder(base);
      builder.append(value);
      throw new IllegalStateException(builder.toString());
   }
}
