/*
 * Reads one polystar shape object from a Lottie JsonReader into a PolystarShape. The index of each
 * key in OPTION_NAMES selects the switch case that reads it. Animated values are read through
 * AnimatableValueReader or PositionValueParser with the composition, and keys without a case go to
 * the default branch. Fields whose key never appears stay null or keep their starting values.
 */
package unnamed;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.EOFException;

public abstract class PolystarShapeParser {
  /**
   * An entry's position in this list is its case number in parse, so reordering the entries
   * requires renumbering the cases.
   */
  public static final JsonReader.a OPTION_NAMES =
      JsonReader.a.a("", "", "", "", "", "", "", "", "", "", "");

  public static PolystarShape parse(JsonReader reader, AnimationComposition composition, int expansionBehavior) throws EOFException, JsonFormatException {
    String name = null;
    PolystarShape.Type type = null;
    Payload points = null;
    AnimatableProperty position = null;
    Payload rotation = null;
    Payload innerRadius = null;
    Payload outerRadius = null;
    Payload innerRoundedness = null;
    Payload outerRoundedness = null;
    // reversed starts true only when expansionBehavior is 3, and case 10 can overwrite it.
    boolean reversed = expansionBehavior == 3;
    boolean hidden = false;

    while (reader.w()) {
      switch (reader.L(OPTION_NAMES)) {
        case 0:
          name = reader.H();
          break;
        case 1:
          type = PolystarShape.Type.forValue(reader.F());
          break;
        case 2:
          points = AnimatableValueReader.parseFloatValue(reader, composition, false);
          break;
        case 3:
          position = PositionValueParser.parse(reader, composition);
          break;
        case 4:
          rotation = AnimatableValueReader.parseFloatValue(reader, composition, false);
          break;
        case 5:
          // Both radii are read with parseFloat, while points, rotation and both roundedness
          // values use parseFloatValue with false.
          outerRadius = AnimatableValueReader.parseFloat(reader, composition);
          break;
        case 6:
          outerRoundedness = AnimatableValueReader.parseFloatValue(reader, composition, false);
          break;
        case 7:
          innerRadius = AnimatableValueReader.parseFloat(reader, composition);
          break;
        case 8:
          innerRoundedness = AnimatableValueReader.parseFloatValue(reader, composition, false);
          break;
        case 9:
          hidden = reader.D();
          break;
        case 10:
          // Only a read value of 3 sets reversed to true. Any other value clears it, even when
          // expansionBehavior was 3.
          reversed = reader.F() == 3;
          break;
        default:
          reader.M();
          reader.N();
      }
    }

    // The constructor takes the inner values before the outer ones, which is a different order
    // from the switch cases.
    return new PolystarShape(
        name,
        type,
        points,
        position,
        rotation,
        innerRadius,
        outerRadius,
        innerRoundedness,
        outerRoundedness,
        hidden,
        reversed);
  }
}
