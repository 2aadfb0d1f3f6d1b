/*
 * Formats args into format with String.format and throws the result as an exception.
 */
package unnamed;

public final class FormatErrorThrower {

    public static void throwFormatted(String format, Object[] args) {
        throw new com.xiaomi.mipush.sdk.m.a(String.format(format, args));
    }
}
