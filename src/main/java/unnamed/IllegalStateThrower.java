/*
 * Throws IllegalStateException with base, mid and tail joined, so ("bad index ", 3, "!") gives
 * "bad index 3!".
 */
package unnamed;

public final class IllegalStateThrower {
    public static void throwIllegalState(String base, int mid, Object tail) {
        StringBuilder sb = new StringBuilder(base);
        sb.append(mid);
        sb.append(tail);
        throw new IllegalStateException(sb.toString());
    }
}
