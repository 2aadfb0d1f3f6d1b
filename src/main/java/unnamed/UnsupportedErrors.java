/*
 * Always throws UnsupportedOperationException with the message and the four values joined without
 * separators; a null value appears as "null".
 */
package unnamed;

public final class UnsupportedErrors {
   public static void fail(String message, Object first, Object second, Object third, Object fourth) {
      String text = new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString();
      throw new UnsupportedOperationException(text);
   }
}
