package net.jalvinex.network2.gson

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Lenient int adapter: the server sends some numbers as strings ("12", "" or "1.0"). An empty
 * string reads as 0, a decimal is truncated, JSON null stays null.
 */
class GsonIntTypeAdapter : TypeAdapter<Int?>() {

    override fun write(out: JsonWriter, value: Int?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): Int? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.BOOLEAN -> if (reader.nextBoolean()) 1 else 0
            else -> {
                val text = reader.nextString().trim()
                if (text.isEmpty()) 0
                else text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt()
                    ?: throw JsonSyntaxException("Expected an int but was \"$text\"")
            }
        }
    }
}
