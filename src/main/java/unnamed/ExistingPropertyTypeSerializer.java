package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.databind.BeanProperty;

import java.io.IOException;

/**
 * Type serializer using {@link JsonTypeInfo.As#EXISTING_PROPERTY} inclusion: structured values
 * are started without writing a separate type id when the generator allows it.
 */
public class ExistingPropertyTypeSerializer extends BaseTypeSerializer
{
    /*
    /**********************************************************
    /* Construction
    /**********************************************************
     */

    public final static ExistingPropertyTypeSerializer INSTANCE = new ExistingPropertyTypeSerializer();

    public ExistingPropertyTypeSerializer() {
        super(null, null);
    }

    public static ExistingPropertyTypeSerializer getInstance() { return INSTANCE; }

    /*
    /**********************************************************
    /* TypeSerializer implementation
    /**********************************************************
     */

    @Override
    public JsonTypeInfo.As getTypeInclusion() { return JsonTypeInfo.As.EXISTING_PROPERTY; }

    /**
     * Starts an Object or Array value without writing a type id when the generator allows it,
     * otherwise lets the generator write the prefix. Returns null for non-structured values.
     */
    @Override
    public WritableTypeId writeTypePrefix(JsonGenerator g, WritableTypeId typeId) throws IOException
    {
        // Non-structured values get no prefix, and null is returned. writeTypeSuffix treats that
        // null as nothing to close.
        if (typeId.valueShape.isStructStart()) {
            // When g.E() is true, the value is started through L0 or G0 and wrapperWritten is
            // cleared. Otherwise the generator's own writeTypePrefix decides what is written.
            if (g.E()) {
                typeId.wrapperWritten = false;
                if (typeId.valueShape == JsonToken.START_OBJECT) {
                    g.L0(typeId.a);
                } else if (typeId.valueShape == JsonToken.START_ARRAY) {
                    g.G0(typeId.a);
                }
            } else {
                typeId = g.writeTypePrefix(typeId);
            }
            return typeId;
        }
        return null;
    }

    @Override
    public WritableTypeId writeTypeSuffix(JsonGenerator g, WritableTypeId typeId) throws IOException {
        // Matches the null that writeTypePrefix returns for scalar values.
        if (typeId == null) {
            return null;
        }
        return g.writeTypeSuffix(typeId);
    }

    @Override
    public ExistingPropertyTypeSerializer forProperty(BeanProperty prop) {
        // Holds no per-property state, so the same instance serves every property.
        return this;
    }
}
