/*
 * Pairs a value serializer with a fixed type serializer so that each value is written together
 * with its type information. createContextual contextualises the inner serializer for a property
 * and wraps it again only when that produces a different instance. serialize always routes through
 * serializeWithType using the stored type serializer.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;

public final class TypeAwareSerializer extends JsonDeserializer2 implements ContextualizableSerializer {

    public final TypeInfoSerializer typeSerializer;
    /**
     * Only serializeWithType is ever called on it, never its plain serialize.
     */
    public final JsonDeserializer2 valueSerializer;

    public TypeAwareSerializer(TypeInfoSerializer typeSerializer, JsonDeserializer2 jsonDeserializer) {
        this.typeSerializer = typeSerializer;
        this.valueSerializer = jsonDeserializer;
    }

    public TypeInfoSerializer getTypeSerializer() {
        return this.typeSerializer;
    }

    @Override
    public JsonDeserializer2 createContextual(
            SerializerContext serializerProvider,
            BeanProperty beanProperty)
            throws JsonMappingException {
        JsonDeserializer2 jsonDeserializer;
        JsonDeserializer2 jsonDeserializer2 = this.valueSerializer;
        // Only inner serializers that take part in contextualisation go through the provider; any
        // other is reused unchanged.
        if (jsonDeserializer2 instanceof ContextualizableSerializer) {
            jsonDeserializer = serializerProvider.handleSecondaryContextualization(jsonDeserializer2, beanProperty);
        } else {
            jsonDeserializer = jsonDeserializer2;
        }
        // Returning this when nothing changed avoids a new wrapper per property; a new wrapper
        // keeps the same type serializer.
        return jsonDeserializer == jsonDeserializer2 ? this : new TypeAwareSerializer(this.typeSerializer, jsonDeserializer);
    }

    @Override
    public Class handledType() {
        // Reports Object because the wrapped value may be of any class.
        return Object.class;
    }

    @Override
    public void serialize(
            Object obj,
            JsonGenerator jsonGenerator,
            SerializerContext serializerProvider) {
        // Checked exceptions from the inner call, such as IOException, leave this method unchanged
        // even though serialize does not declare them.
        try {
            this.valueSerializer.serializeWithType(obj, jsonGenerator, serializerProvider, this.typeSerializer);
        } catch (Throwable thrown) {
            // The throw keyword only tells the compiler the method ends here; rethrowUnchecked
            // does the actual throwing.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void serializeWithType(
            Object obj,
            JsonGenerator jsonGenerator,
            SerializerContext serializerProvider,
            TypeInfoSerializer typeSerializer)
            throws IOException {
        // A type serializer passed in by the caller is used in place of the stored one.
        this.valueSerializer.serializeWithType(obj, jsonGenerator, serializerProvider, typeSerializer);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
