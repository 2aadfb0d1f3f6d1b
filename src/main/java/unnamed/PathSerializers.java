/*
 * Supplies Jackson's NIO Path deserializer and serializer, and returns null for any other class.
 */
package unnamed;

import com.fasterxml.jackson.databind.ext.NioPathDeserializer;
import com.fasterxml.jackson.databind.ext.NioPathSerializer;

import java.nio.file.Path;

public class PathSerializers extends PathHandlerProvider {

    public final Class<?> pathClass = Path.class;

    @Override
    public ValueDeserializer findDeserializer(Class cls) {
        // Deserialization matches only the exact Path interface, while serialization accepts any
        // class that implements Path.
        if (cls == this.pathClass) {
            return new NioPathDeserializer();
        }
        return null;
    }

    @Override
    public ValueSerializer findSerializer(Class cls) {
        if (this.pathClass.isAssignableFrom(cls)) {
            return new NioPathSerializer();
        }
        return null;
    }
}
