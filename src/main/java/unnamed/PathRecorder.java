/*
 * Interface for recording indexed sample entries and for beginning and ending PathSegment objects,
 * each begun with a parent segment.
 */
package unnamed;

public interface PathRecorder {
  void record(
      int index,
      int sampleCount,
      int sampleSize,
      int layoutDensity,
      int channels,
      int padding);

  PathSegment beginSegment(int channels, int padding, PathSegment parent);

  PathSegment end();
}
