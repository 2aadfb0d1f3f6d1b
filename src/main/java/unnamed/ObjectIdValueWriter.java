/*
 * Tracks one object's id while a Jackson serializer writes it. The id is generated once and
 * cached, writeIdField writes it in full and records that it did, and writeReference afterwards
 * writes only the id. resolveId has to run before either write, since both use the cached id.
 */
package unnamed;

import com.fasterxml.jackson.annotation.ObjectIdGenerator;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public final class ObjectIdValueWriter {
    public final ObjectIdGenerator generator;
    public Object cachedId;
    public boolean idWritten = false;

    public ObjectIdValueWriter(ObjectIdGenerator generator) {
        this.generator = generator;
    }

    public Object resolveId(Object pojo) {
        // A null id from the generator is not cached, so the generator runs again on the next
        // call.
        if (this.cachedId == null) {
            this.cachedId = this.generator.generateId(pojo);
        }
        return this.cachedId;
    }

    public void writeIdField(
            JsonGenerator generator,
            DeserializationContext2 context,
            BeanProperty2 prop
    ) throws IOException {
        // Set before writing, so it stays true even when a missing property name means nothing is
        // written.
        this.idWritten = true;
        if (generator.D()) {
            generator.r0(this.cachedId == null ? null : String.valueOf(this.cachedId));
            return;
        }
        SerializedString name = prop.propertyName;
        if (name != null) {
            generator.d0(name);
            prop.serializer.serialize(this.cachedId, generator, context);
        }
    }

    // Writes the id as a reference when it is known and already written (or always required); returns whether it did
    public boolean writeReference(JsonGenerator serializationGen,
                                  DeserializationContext2 context,
                                  BeanProperty2 prop) throws JsonGenerationException {
        if (this.cachedId != null) {
            if (this.idWritten || prop.alwaysAsId) {
                if (serializationGen.D()) {
                    serializationGen.s0(String.valueOf(this.cachedId));
                } else {
                    prop.serializer.serialize(this.cachedId, serializationGen, context);
                }
                return true;
            }
        }
        return false;
    }
}
