/*
 * Wraps a value for JSON output. A JsonSerializable value serializes itself, a SerializedString is
 * passed to the generator's B0, and anything else is turned into a string with String.valueOf and
 * passed to C0. equals and hashCode depend only on the wrapped value.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializable;

import java.io.IOException;

/**
 * 代表一个 String 原始值
 */
public class RawValue
        implements JsonSerializable {

    /*▶ 字段 ◀===============================================================================*/

    /**
     * 包装的原始值
     */
    public Object value;

    /*▶ 构造器 ◀=============================================================================*/

    public RawValue(String str) {
        // The constructor accepts only a String, but value is a public Object field, so the type
        // checks below also cover SerializedString and JsonSerializable values.
        value = str;
    }

    /*▶ 序列化 ◀=============================================================================*/

    /**
     * 序列化 raw value
     */
    public void writeRawValue(JsonGenerator gen) {
        if (value instanceof SerializedString) {
            gen.B0((SerializedString) value);
        } else {
            // String.valueOf turns a null value into the text "null".
            gen.C0(String.valueOf(value));
        }
    }

    /**
     * 序列化 object or raw value
     */
    public void writeValueOrRaw(JsonGenerator gen) throws IOException {
        // Unlike serialize, this routes a JsonSerializable value through gen.writeObject instead
        // of calling its serialize method directly.
        if (value instanceof JsonSerializable) {
            gen.writeObject(value);
        } else {
            writeRawValue(gen);
        }
    }

    /*▶ 复写 JsonSerializable 接口 ◀===========================================================*/

    @Override
    public void serialize(JsonGenerator gen, SerializerProvider provider)
            throws IOException {
        if (value instanceof JsonSerializable) {
            ((JsonSerializable) value).serialize(gen, provider);
        } else {
            writeRawValue(gen);
        }
    }

    @Override
    public void serializeWithType(JsonGenerator gen, SerializerProvider provider,
                                  TypeSerializer typeSer)
            throws IOException {
        if (value instanceof JsonSerializable) {
            ((JsonSerializable) value).serializeWithType(gen, provider, typeSer);
        } else {
            // Only SerializedString values reach serialize here, which writes them through
            // writeRawValue; typeSer is not used for them.
            if (value instanceof SerializedString) {
                serialize(gen, provider);
            }
        }
    }

    /*▶ 复写 Object ◀========================================================================*/

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RawValue)) return false;
        RawValue other = (RawValue) o;
        // Two wrappers around null are equal; otherwise value.equals decides.
        return (value == other.value) || ((value != null) && value.equals(other.value));
    }

    @Override
    public int hashCode() {
        // Null maps to 0, which keeps hashCode consistent with equals.
        return (value == null) ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        // Reports only the type name of the wrapped value, not its content.
        return String.format("[RawValue of type %s]", ClassUtil.classNameOf(value));
    }
}
