/*
 * Reads a GIF logical screen descriptor, which holds two 16-bit dimensions and three single-byte
 * fields, and decodes the packed byte.
 */
package unnamed;

import com.github.penfeizhou.animation.gif.io.GifReader;

import java.io.IOException;

public class GifLogicalScreenDescriptor implements GifBlockParser {

    public int width;
    public int height;
    public byte packedFields;
    public byte backgroundIndex;
    public byte aspectRatio;

    @Override
    public void read(GifReader reader) throws IOException {
        width = reader.readUInt16();
        height = reader.readUInt16();
        packedFields = reader.peek();
        backgroundIndex = reader.peek();
        aspectRatio = reader.peek();
    }

    public boolean hasGlobalColorTable() {
        // Bit 7 of the packed byte flags a global color table.
        return (packedFields & 0x80) == 0x80;
    }

    /**
     * Size of the Global Color Table
     */
    public int getGlobalColorTableSize() {
        // The low three bits n give 2 << n entries. For example, 0x07 gives 256 and 0 gives 2.
        return 2 << (packedFields & 0x07);
    }
}
