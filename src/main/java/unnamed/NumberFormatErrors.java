/*
 * Always throws NumberFormatException with message, key and locale joined without separators, e.g.
 * "Bad: " + "k" + "en" gives "Bad: ken".
 */
package unnamed;

public final class NumberFormatErrors {
    public static void throwNumberFormat(String message, Object key, Object locale) {
        final StringBuilder sb = new StringBuilder(message);
        sb.append(key);
        sb.append(locale);
        throw new NumberFormatException(sb.toString());
    }
}
