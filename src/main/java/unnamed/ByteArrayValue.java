/*
 * Wraps a byte array, passing false to PrimitiveArrayValue and going through ByteUtils.copyOf both
 * when storing it and when returning it.
 */
package unnamed;

public class ByteArrayValue extends PrimitiveArrayValue {
    public final byte[] data;

    public ByteArrayValue(byte[] data) {
        super(false);
        this.data = ByteUtils.copyOf(data);
    }

    public byte[] toByteArray() {
        return ByteUtils.copyOf(data);
    }
}
