/*
 * Abstract base for turning a map key string into an object during Jackson deserialization, with
 * an empty abstract subclass.
 */
package unnamed;

import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

public abstract class KeyReader {

    public abstract Object deserializeKey(String key, DeserializationContext context) throws IOException;

    public static abstract class KeyReaderBase extends KeyReader {

    }

}
