/*
 * Copies the given byte range into a new array; getBytes returns that array itself, not a copy.
 */
package unnamed;

public class ByteArrayData implements ByteContent {
    public byte[] bytes;

    public ByteArrayData(byte[] data, int offset, int length) {
        this.bytes = new byte[length];
        System.arraycopy(data, offset, bytes, 0, length);
    }

    public ByteArrayData(byte[] data) {
        this(data, 0, data.length);
    }

    public byte[] getBytes() {
        return bytes;
    }
}
