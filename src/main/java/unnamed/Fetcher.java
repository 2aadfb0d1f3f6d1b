/*
 * Declares a named, described source that turns a Result2 into an ActionTransformer and exposes an
 * options map.
 */
package unnamed;

import java.util.Map;

public interface Fetcher extends Named, Described {

	ActionTransformer load(Result2 data);

	Map getOptions();
}
