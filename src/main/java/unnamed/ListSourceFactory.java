/*
 * Each time a source is requested, builds a new ListSource over the items that the BaseSequence
 * constructor stored.
 */
package unnamed;

import java.util.List;

public class ListSourceFactory extends BaseSequence {
	public ListSourceFactory(List list) {
		super(list);
	}

	@Override public SequenceSource createSource() {
		return new ListSource(items);
	}
}
