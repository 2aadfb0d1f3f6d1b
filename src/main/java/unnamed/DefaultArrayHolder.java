/*
 * An ArrayWrapper whose default items are the shared BaseNode.DEFAULT_TEXTS array. The
 * two-argument constructor passes text and list to the superclass.
 */
package unnamed;

import java.util.List;

public class DefaultArrayHolder extends ArrayWrapper {
	public DefaultArrayHolder() {}

	@Override
	public Text[] getDefaultItems() {
		return BaseNode.DEFAULT_TEXTS;
	}

	public DefaultArrayHolder(Text text, List list) {
		super(text, list);
	}
}
