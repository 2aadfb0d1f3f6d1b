/*
 * Reads a text selector JSON object into TextAnimatorProperties, a style animation paired with a
 * range selector. All three methods follow one pattern: open an object, map each name through
 * their Options table to a switch index, and hand the value to AnimationValueParser or read it
 * directly. They skip unmatched names together with their values, then close the object.
 * parseSelector calls parseRange and parseAnimator on the same reader for its nested members.
 * Members that never appear leave their slots null.
 */
package unnamed;

import com.airbnb.lottie.model.content.TextRangeUnits;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.EOFException;
import java.util.Collections;

public abstract class TextSelectorParser {
    /**
     * Each table's position order matches the case numbers in the switch that uses it.
     */
    public static final JsonReader.Options SELECTOR_NAMES = JsonReader.Options.of("", "");
    public static final JsonReader.Options RANGE_NAMES = JsonReader.Options.of("", "", "", "");
    public static final JsonReader.Options ANIMATOR_NAMES = JsonReader.Options.of("", "", "", "", "");

    public static TextAnimatorProperties parseSelector(JsonReader reader, AnimationComposition composition)
            throws EOFException, JsonFormatException {
        TextRangeSelector rangeSelector = null;
        TextStyleAnimation textStyle = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(SELECTOR_NAMES)) {
                case 0:
                    rangeSelector = parseRange(reader, composition);
                    break;
                case 1:
                    textStyle = parseAnimator(reader, composition);
                    break;
                // selectName yields -1 for an unlisted name without consuming it, so the name and
                // its value are skipped explicitly to keep the reader aligned.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Either part may be null if its member was absent.
        return new TextAnimatorProperties(textStyle, rangeSelector);
    }

    public static TextRangeSelector parseRange(
            JsonReader reader, AnimationComposition composition) throws EOFException, JsonFormatException {
        IntegerAnimation start = null;
        IntegerAnimation end = null;
        IntegerAnimation offset = null;
        TextRangeUnits units = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(RANGE_NAMES)) {
                case 0:
                    start = AnimationValueParser.parseInteger(reader, composition);
                    break;
                case 1:
                    end = AnimationValueParser.parseInteger(reader, composition);
                    break;
                case 2:
                    offset = AnimationValueParser.parseInteger(reader, composition);
                    break;
                case 3:
                    // Units code 1 gives PERCENT and 2 gives INDEX. Any other value, such as 0 or
                    // 3, records a warning on the composition and falls back to INDEX.
                    int unitsInt = reader.nextInt();
                    if (unitsInt == 1 || unitsInt == 2) {
                        units = unitsInt == 1 ? TextRangeUnits.PERCENT : TextRangeUnits.INDEX;
                    } else {
                        composition.addWarning("Unsupported text range units: " + unitsInt);
                        units = TextRangeUnits.INDEX;
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // When end is also absent, start stays null; the default below applies only to ranges that
        // give an end.
        if (start == null && end != null) {
            // A missing start defaults to 0 when an end is given.
            start = new IntegerAnimation(Collections.singletonList(new AnimationKeyframe<>(0)));
        }
        // offset and units stay null when their members are absent.
        return new TextRangeSelector(start, end, offset, units);
    }

    public static TextStyleAnimation parseAnimator(
            JsonReader reader, AnimationComposition composition) throws EOFException, JsonFormatException {
        ColorAnimation strokeWidthAnimation = null;
        ColorAnimation strokeColorAnimation = null;
        FloatAnimation trackingAmount = null;
        FloatAnimation lineHeightAnimation = null;
        IntegerAnimation blurrinessAnimation = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(ANIMATOR_NAMES)) {
                // Cases 0 and 1 both go through parseColor, cases 2 and 3 through parseFloat, and
                // case 4 through parseInteger. The results are passed to the constructor in case
                // order.
                case 0:
                    strokeWidthAnimation = AnimationValueParser.parseColor(reader, composition);
                    break;
                case 1:
                    strokeColorAnimation = AnimationValueParser.parseColor(reader, composition);
                    break;
                case 2:
                    trackingAmount = AnimationValueParser.parseFloat(reader, composition);
                    break;
                case 3:
                    lineHeightAnimation = AnimationValueParser.parseFloat(reader, composition);
                    break;
                case 4:
                    blurrinessAnimation = AnimationValueParser.parseInteger(reader, composition);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new TextStyleAnimation(strokeWidthAnimation, strokeColorAnimation, trackingAmount,
                lineHeightAnimation, blurrinessAnimation);
    }
}
