/*
 * Routes string encoding and map creation through two static, replaceable strategies that start as
 * the default implementations.
 */
package unnamed;

import java.util.Hashtable;

public abstract class ObjectMapFactory {
    /**
     * Static and mutable: replacing either field changes behavior for every later caller in the
     * process.
     */
    public static StringEncoder encoder = new DefaultEncoder();
    public static MapFactory factory = new DefaultMapFactory();

    public ObjectMapFactory() {
    }

    public static String encode(String content) {
        return encoder.encode(content);
    }

    public static MapType createMap() {
        return factory.create();
    }

    public static class HashtableMap extends Hashtable implements MapType {
        public HashtableMap() {
        }
    }

    public interface MapType {
    }

    public interface MapFactory {
        MapType create();
    }

    public interface StringEncoder {
        String encode(String content);
    }
}
