/*
 * Declares a decoder: handles reports whether it accepts a client object under the given options,
 * and decode turns it into a Resource; both may throw IOException.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ResourceDecoder {
  Resource decode(@NonNull Object client, int count, int flags, DecodeOptions options) throws IOException;

  boolean handles(@NonNull Object client, DecodeOptions options) throws IOException;
}
