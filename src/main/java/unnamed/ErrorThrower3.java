/*
 * Throws an IllegalArgumentException whose message is the prefix followed by the four arguments'
 * string forms, with no separators.
 */
package unnamed;

public final class ErrorThrower3 {

    public static void fail(String msg, Object a1, Object a2, Object a3, Object a4) {
        throw new IllegalArgumentException(new StringBuilder(msg).append(a1).append(a2).append(a3).append(a4).toString());
    }
}
