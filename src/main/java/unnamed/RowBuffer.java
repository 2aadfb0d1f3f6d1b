/*
 * Stores rows of ints in one flat array with a fixed stride of 1080 ints per row, recording where
 * each row starts in offsets. fillRows fills every row from a RowSource.
 */
package unnamed;

public final class RowBuffer {
    public int width;
    public int[] data;
    public int[] offsets;

    /**
     * The data size depends only on height; width is passed to fillRow and is not the stride. This
     * must run before fillRows, which reads offsets and data.
     */
    public static void allocate(RowBuffer buffer, int width, int height) {
        buffer.width = width;
        buffer.data = new int[1080 * height];
        buffer.offsets = new int[height];
    }

    // each row occupies 1080 ints of data
    public static void fillRows(RowBuffer buffer, RowSource source) {
        int offset = 0;
        // A height of 3 gives offsets 0, 1080 and 2160.
        for (int i = 0; i < buffer.offsets.length; ++i) {
            buffer.offsets[i] = offset;
            RowFiller.fillRow(buffer.width, buffer.data, offset, source);
            offset += 1080;
        }
    }

}
