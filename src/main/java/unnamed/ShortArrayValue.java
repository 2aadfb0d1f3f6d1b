/*
 * Wraps a short array, passing true to PrimitiveArrayValue and going through ByteUtils.copyOf both
 * when storing it and when returning it.
 */
package unnamed;

public class ShortArrayValue extends PrimitiveArrayValue {
    public final short[] data;

    public ShortArrayValue(short[] data) {
        super(true);
        this.data = ByteUtils.copyOf(data);
    }

    public short[] toShortArray() {
        return ByteUtils.copyOf(data);
    }
}
