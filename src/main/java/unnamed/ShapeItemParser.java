/*
 * Reads the fields of one shape JSON object into a ShapeItem. Each key is dispatched by its index
 * in DEFAULT_NAMES to a string, a path value, a list-backed factory, a payload or a hidden flag.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.EOFException;

public abstract class ShapeItemParser {
    public static final JsonReader.Options DEFAULT_NAMES = JsonReader.Options.of("", "", "", "", "");

    /**
     * The method never opens or closes the object, so the caller must place the reader inside it
     * and end it afterwards; fields that are absent stay null, or false for the hidden flag.
     */
    public static ShapeItem parseShapeItem(JsonReader reader, AnimationComposition composition) throws EOFException, AnimationParseException {
        String name = null;
        AnimatedValue animatableValue = null;
        ListBackedFactory animatableShapeValue = null;
        Payload animatablePointValue = null;
        boolean isHidden = false;

        while (reader.hasNext()) {
            int selectedIndex = reader.selectName(DEFAULT_NAMES);
            switch (selectedIndex) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    animatableValue = PathValueParser.parse(reader, composition);
                    break;
                case 2:
                    animatableShapeValue = ValueParsers.parseListBackedFactory(reader, composition);
                    break;
                case 3:
                    animatablePointValue = ValueParsers.parsePayload(reader, composition);
                    break;
                case 4:
                    isHidden = reader.nextBoolean();
                    break;
                default:
                    // A key outside the five options is skipped together with its whole value.
                    reader.skipValue();
            }
        }
        return new ShapeItem(name, animatableValue, animatableShapeValue, animatablePointValue, isHidden);
    }
}
