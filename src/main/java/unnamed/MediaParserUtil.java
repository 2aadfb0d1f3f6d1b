/*
 * Returns the length the given MediaParser input reader reports.
 */
package unnamed;

import android.media.MediaParser;

public abstract class MediaParserUtil {
  public static long getInputLength(MediaParser.InputReader inputReader) {
    return inputReader.getLength();
  }
}
