/*
 * Creates a new PlaybackErrorEvent.Builder on each call.
 */
package unnamed;

import android.media.metrics.PlaybackErrorEvent;

public abstract class PlaybackErrorEventBuilderFactory {
   public static PlaybackErrorEvent.Builder newBuilder() {
      return new PlaybackErrorEvent.Builder();
   }
}
