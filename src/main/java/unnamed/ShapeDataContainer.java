/*
 * ContentNode built from one Text whose tokens are always the shared SyntaxNode.EMPTY_SEGMENTS
 * array.
 */
package unnamed;

public class ShapeDataContainer extends ContentNode {
    public ShapeDataContainer(Text text) {
        super(text);
    }

    @Override
    public Text[] getTokens() {
        return SyntaxNode.EMPTY_SEGMENTS;
    }
}
