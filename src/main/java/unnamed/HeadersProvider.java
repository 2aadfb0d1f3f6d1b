/*
 * Supplies a header map; DEFAULT comes from a HeaderSet builder with nothing added, and EMPTY
 * always returns the immutable empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public interface HeadersProvider {
  Map getHeaders();

  public static final HeadersProvider DEFAULT = new HeaderSet.Builder().build();
  public static final HeadersProvider EMPTY = new HeadersProvider() {
        @Override
        public Map getHeaders() {
          return Collections.EMPTY_MAP;
        }
      };
}
