/*
 * Holds the value PngChunk.typeOf computes for the "IDAT" chunk type name.
 */
package unnamed;

public class PngChunkType extends PngChunk {
    public static final int IDAT = PngChunk.typeOf("IDAT");
}
