/*
 * Supplies a new HashtableMap on each call to create.
 */
package unnamed;

public class ReaderFactory implements ObjectMapFactory.MapFactory {
	@Override
	public ObjectMapFactory.MapType create() {
		return new ObjectMapFactory.HashtableMap();
	}
}
