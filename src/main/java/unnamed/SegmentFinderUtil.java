/*
 * Casts an object to SegmentFinder; other types throw ClassCastException, and null passes through.
 */
package unnamed;

import android.text.SegmentFinder;

public abstract class SegmentFinderUtil {
   public static SegmentFinder toSegmentFinder(Object object) {
      return (SegmentFinder)object;
   }
}
