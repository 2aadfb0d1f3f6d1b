/*
 * Each create() returns a new FloatKeyframeSequence built from the inherited items.
 */
package unnamed;

import java.util.List;

public class ListBackedFactory extends BaseSequence {
    public ListBackedFactory(List items) {
        super(items);
    }

    @Override
    public wm0 create() {
        return new FloatKeyframeSequence(items);
    }
}
