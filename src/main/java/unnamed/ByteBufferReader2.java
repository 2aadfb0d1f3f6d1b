/*
 * Reads bytes from a ByteBuffer by absolute index, tracking the read position in the inherited
 * position field instead of the buffer's own position.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ByteBufferReader2 extends ByteReader {
    public ByteBuffer buffer;

    public ByteBufferReader2(ByteInput inputStream, int bufferSize, ReaderConfig config) {
        super(inputStream, bufferSize, config);
        this.buffer = ByteBuffer.wrap(ByteArrays.DEFAULT);
    }

    @Override
    public byte byteAt(int index) {
        return this.buffer.get(index);
    }

    @Override
    public byte readByte() {
        return this.buffer.get(this.position++);
    }

    @Override
    public int readUnsignedByte() {
        // Masking turns a stored 0xFF (-1) into 255.
        return (this.buffer.get(this.position++) & 255);
    }
}
