package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the numbers and strings of the camera's binary messages. The messages are
 * little-endian (the header tag 0x31304848 goes out as the bytes "HH01"); strings are
 * zero-terminated within their field.
 */
public final class ByteConverter {

    private ByteConverter() {
    }

    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] longToBytes(long value) {
        byte[] out = new byte[8];
        for (int i = 0; i < 8; i++) {
            out[i] = (byte) (value >> (8 * i));
        }
        return out;
    }

    /** The signed 16-bit value at offset. */
    public static int bytesToShort(byte[] buf, int offset) {
        return (short) ((buf[offset] & 0xFF) | (buf[offset + 1] & 0xFF) << 8);
    }

    public static int bytesToInt(byte[] buf, int offset) {
        return (buf[offset] & 0xFF) | (buf[offset + 1] & 0xFF) << 8 | (buf[offset + 2] & 0xFF) << 16 | (buf[offset + 3] & 0xFF) << 24;
    }

    public static int bytesToInt(byte[] buf) {
        return bytesToInt(buf, 0);
    }

    public static long bytesToLong(byte[] buf, int offset) {
        long value = 0;
        for (int i = 7; i >= 0; i--) {
            value = value << 8 | (buf[offset + i] & 0xFF);
        }
        return value;
    }

    /** The string that starts at offset and ends before the first zero byte or at the end. */
    public static String bytesToString(byte[] buf, int offset) {
        int end = offset;
        while (end < buf.length && buf[end] != 0) {
            end++;
        }
        return new String(buf, offset, end - offset, StandardCharsets.UTF_8);
    }

    public static int readInt(byte[] buf, int offset) {
        return bytesToInt(buf, offset);
    }

    public static long readLong(byte[] buf, int offset) {
        return bytesToLong(buf, offset);
    }

    public static int readUnsignedShort(byte[] buf, int offset) {
        return bytesToShort(buf, offset) & 0xFFFF;
    }
}
