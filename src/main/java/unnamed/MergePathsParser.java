/*
 * Builds a MergePaths from a JSON object, dispatching on the int the reader returns for NAMES for
 * each field.
 */
package unnamed;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.EOFException;

public abstract class MergePathsParser {

  public static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "");

  public static MergePaths parseMergePaths(JsonReader reader)
      throws EOFException, JsonFormatException {
    // Fields absent from the input keep these defaults: a null name, a null mode and hidden set to
    // false.
    String name = null;
    boolean hidden = false;
    MergePaths.MergePathsMode mode = null;

    while (reader.w()) {
      // Results 0, 1 and 2 fill the name, the mode and the hidden flag; any other result goes to
      // the default branch.
      switch (reader.L(NAMES)) {
        case 0:
          name = reader.H();
          break;
        case 1:
          int modeInt = reader.F();
          mode = MergePaths.MergePathsMode.forId(modeInt);
          break;
        case 2:
          hidden = reader.D();
          break;
        default:
          reader.M();
          reader.N();
      }
    }

    return new MergePaths(name, mode, hidden);
  }
}
