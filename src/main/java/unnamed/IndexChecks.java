/*
 * Always throws IndexOutOfBoundsException whose message joins prefix, index, value and length with
 * no separators.
 */
package unnamed;

public final class IndexChecks {

    public static void throwIndexOutOfBounds(String prefix, int index, Object value, int length) {
        throw new IndexOutOfBoundsException(new StringBuilder(prefix).append(index).append(value).append(length).toString());
    }
}
