package unnamed;

/**
 * A KeyValue holds a pair of values.
 */
public class KeyValue {

    private final Object key;
    private final Object value;

    public KeyValue(Object fst, Object snd) {
        key = fst;
        value = snd;
    }

    /**
     * Obtains an instance of {@code KeyValue} from two objects.
     *
     * @param <K> the left element type
     * @param <V> the right element type
     * @param left the left element, may be null
     * @param right the right element, may be null
     * @return a pair formed from the two parameters, not null
     */
    public static <K, V> KeyValue create(final K left, final V right) {
        return new KeyValue(left, right);
    }

    /**
     * Two pairs are equal when both parts match; null parts equal only null.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyValue)) {
            return false;
        }

        final KeyValue other = (KeyValue) obj;
        return (key == null ? other.key == null : key.equals(other.key))
            && (value == null ? other.value == null : value.equals(other.value));
    }

    public Object getFirst() {
        return key;
    }

    /**
     * getFirst and getKey return the same field, as do getSecond and getValue.
     */
    public Object getKey() {
        return key;
    }

    public Object getSecond() {
        return value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // A null part hashes as 0, so equal pairs with null parts hash alike.
        final int kh = key == null ? 0 : key.hashCode();
        final int vh = value == null ? 0 : value.hashCode();
        // >>> binds tighter than ^, so key hash 2 and value hash 3 give 77 ^ 0 = 77.
        return (kh * 37 + vh) ^ vh >>> 16;
    }

    @Override
    public String toString() {
        // Null parts print as "null", e.g. "[a, null]".
        return "[" + getKey() + ", " + getValue() + "]";
    }
}
