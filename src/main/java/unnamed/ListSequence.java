/*
 * Wraps a list as a sequence whose toSequence builds a TextKeyframeAnimation from the inherited
 * items.
 */
package unnamed;

import java.util.List;

public class ListSequence
        extends BaseSequence {
    public ListSequence(List list) {
        super(list);
    }

    @Override
    public TextKeyframeAnimation toSequence() {
        return new TextKeyframeAnimation(items);
    }
}
