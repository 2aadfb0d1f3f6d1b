/*
 * Builder fed path segments and cubic curves, whose end() returns the PathData.
 */
package unnamed;

public interface PathBuilder {
   void appendSegment(int start, int end, PathData data);

   void cubicTo(int x1, int y1, int x2, int y2, int x3, int y3);

   PathData end();
}
