/*
 * Mutable holder for a single Map reference.
 */
package unnamed;

import java.util.Map;

public class MapHolder {
    public Map map;

    public MapHolder(Map map) {
        this.map = map;
    }
}
