/*
 * Checks that report only through Logger4. checkRange logs a syntax problem first; otherwise it
 * logs a value outside -2147483647..2147483647 or a magnitude above 646456993. isPrintable accepts
 * codes of 32 and above.
 */
package unnamed;

public abstract class ValidationUtils extends HexDecoding
{
    public static void checkRange(final boolean syntaxError, final int length, final int minLength, final int magnitude, final long value) {
        if (syntaxError || length < minLength) {
            Logger4.log("illegal syntax");
            return;
        }
        if (value > -2147483648L && value <= 2147483647L && magnitude <= 646456993) {
            return;
        }
        Logger4.log("value exceeds limits");
    }

    public static boolean isPrintable(final int ch) {
        return ch >= 32;
    }
}
