/*
 * A node bound to a parent Text whose getChunks always returns DEFAULT_CHUNKS.
 */
package unnamed;

public class DefaultChunkList extends BaseNode {

    public DefaultChunkList(Text parentText) {
        super(parentText);
    }

    @Override
    public Text[] getChunks() {
        return DEFAULT_CHUNKS;
    }
}
