/*
 * Appends two values to the caller's StringBuilder and throws IllegalStateException with the
 * combined text.
 */
package unnamed;

public final class ExceptionHelper {

    public static void throwWithMessage(StringBuilder e, Object any, Object fetchError) {
        e.append(any);
        e.append(fetchError);
        throw new IllegalStateException(e.toString());
    }
}
