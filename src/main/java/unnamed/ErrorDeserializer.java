/*
 * A Jackson value deserializer that ignores the input and rethrows the stored NoClassDefFoundError
 * on every deserialize call.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

public class ErrorDeserializer extends ValueDeserializer {
    public final Error error;

    public ErrorDeserializer(NoClassDefFoundError error) {
        this.error = error;
    }

    @Override
    public Object deserialize(JsonParser p, DeserializationContext ctxt) {
        throw error;
    }
}
