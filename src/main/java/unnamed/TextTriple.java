/*
 * DelimitedNode built from three Text parts, passed unchanged to the parent constructor.
 */
package unnamed;

public class TextTriple extends DelimitedNode {
    public TextTriple(Text first, Text second, Text third) {
        super(first, second, third);
    }
}
