package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Rounds sharp corners of a shape path by the animated radius, and redraws the drawable whenever
 * the radius changes.
 */
public class RoundedCornersContent implements ContentModifier, FloatKeyframeAnimation.AnimationListener {
  public Path2 cachedPath;
  public final LottieDrawable drawable;
  public final String name;
  public final FloatKeyframeAnimation animation;

  public RoundedCornersContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a layer, ContentModel shape) {
    this.drawable = drawable;
    name = shape.getName();
    animation = shape.getAnimatableValue().createAnimation();
    layer.j(animation);
    animation.addUpdateListener(this);
  }

  /**
   * The result has the sign of y, e.g. floorMod(-1, 4) = 3, so index -1 wraps to the last vertex
   * where % would give -1.
   */
  public static int floorMod(int x, int y) {
    return x - floorDiv(x, y) * y;
  }

  /**
   * Rounds toward negative infinity. For floorDiv(-1, 4), r starts at 0, the signs differ and 0 *
   * 4 != -1, so r becomes -1. y must not be zero.
   */
  public static int floorDiv(int x, int y) {
    int r = x / y;

    boolean signMismatch = (x ^ y) < 0;
    boolean multipleSign = (r * y == x);
    if (signMismatch && !multipleSign) {
      r--;
    }

    return r;
  }

  @Override
  public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override
  public void onListsChanged(List contentsBefore, List contentsAfter) {

  }

  @Override
  public void addListener(FloatKeyframeAnimation.AnimationListener listener) {
    animation.addUpdateListener(listener);
  }

  public FloatKeyframeAnimation getAnimation() {
    return animation;
  }

  @Override
  public Path2 roundCorners(Path2 shapePath) {
    List<PathVertex> vertices = shapePath.getVertices();

    // A path with two or fewer vertices has no corner to round.
    if (vertices.size() <= 2) {
      return shapePath;
    }

    float radius = (Float) animation.getValue();

    if (radius == 0f) {
      // 半径为0，可以完全避免生成圆角。
      return shapePath;
    }

    // expandPath hands back the shared cachedPath, so the next call overwrites the path returned
    // here. Callers must not keep it.
    Path2 newPath = expandPath(shapePath);
    newPath.setStartPoint(shapePath.getStartPoint().x, shapePath.getStartPoint().y);

    List<PathVertex> newVertices = newPath.getVertices();

    boolean closed = shapePath.isClosed();
    // vertexIndex is the index into the original vertices, newPointIndex the index into the
    // vertices of newPath, which advances by two for every rounded corner.
    int vertexIndex = 0, newPointIndex = 0;
    while (vertexIndex < vertices.size()) {

      PathVertex currentVertex = vertices.get(vertexIndex);
      // floorMod wraps the indices. At vertexIndex 0, prev is the last vertex and prePrev the
      // second-to-last.
      PathVertex prevVertex = vertices.get(floorMod(vertexIndex - 1, vertices.size()));
      PathVertex prePrevVertex = vertices.get(floorMod(vertexIndex - 2, vertices.size()));

      // An open path starts at its start point instead of wrapping around to the last vertex.
      PointF cornerPoint;
      if (vertexIndex == 0 && !closed) {
        cornerPoint = shapePath.getStartPoint();
      } else {
        cornerPoint = prevVertex.getVertex();
      }

      PointF prevOutPoint;
      if (vertexIndex == 0 && !closed) {
        prevOutPoint = cornerPoint;
      } else {
        prevOutPoint = prevVertex.getControlPoint2();
      }

      PointF currentInPoint = currentVertex.getControlPoint1();
      PointF prevPoint = prePrevVertex.getVertex();
      PointF nextPoint = currentVertex.getVertex();

      PathVertex prevNewVertex = newVertices.get(floorMod(newPointIndex - 1, newVertices.size()));
      PathVertex currentNewVertex = newVertices.get(newPointIndex);

      // The first and last points of an open path are never rounded.
      boolean notACurve = !shapePath.isClosed() && (vertexIndex == 0 || vertexIndex == vertices.size() - 1);
      // A corner is rounded only when both handles sit on the corner point, i.e. two straight
      // edges meet. This test must match the one in expandPath, or newPointIndex runs past
      // newVertices.
      if (prevOutPoint.equals(cornerPoint) && currentInPoint.equals(cornerPoint) && !notACurve) {
        // Distance from the previous point to the corner
        float prevVxPrime = cornerPoint.x - prevPoint.x;
        float prevVyPrime = cornerPoint.y - prevPoint.y;

        // Distance from the corner to the next point
        float nextVxPrime = nextPoint.x - cornerPoint.x;
        float nextVyPrime = nextPoint.y - cornerPoint.y;

        float prevD = (float) Math.hypot(prevVxPrime, prevVyPrime);
        float nextD = (float) Math.hypot(nextVxPrime, nextVyPrime);

        // Fraction of each edge taken by the rounding, at most half of it
        float prevCurrentD = Math.min(radius / prevD, .5f);
        float nextCurrentD = Math.min(radius / nextD, .5f);

        // New point on the edge towards the previous point
        float prevOutNewAnchorX = (prevPoint.x - cornerPoint.x) * prevCurrentD + cornerPoint.x;
        float prevOutNewAnchorY = (prevPoint.y - cornerPoint.y) * prevCurrentD + cornerPoint.y;

        // New point on the edge towards the next point
        float nextInNewAnchorX = (nextPoint.x - cornerPoint.x) * nextCurrentD + cornerPoint.x;
        float nextInNewAnchorY = (nextPoint.y - cornerPoint.y) * nextCurrentD + cornerPoint.y;

        // Control point of the curve next to the previous new point
        float prevOutNewHandleX = prevOutNewAnchorX - ((prevOutNewAnchorX - cornerPoint.x) * 0.5519f);
        float prevOutNewHandleY = prevOutNewAnchorY - ((prevOutNewAnchorY - cornerPoint.y) * 0.5519f);

        // Control point of the curve next to the following new point
        float nextInNewHandleX = nextInNewAnchorX - ((nextInNewAnchorX - cornerPoint.x) * 0.5519f);
        float nextInNewHandleY = nextInNewAnchorY - ((nextInNewAnchorY - cornerPoint.y) * 0.5519f);

        // The preceding new vertex ends at the first anchor with its handle on it, so the edge
        // into the corner stays straight.
        prevNewVertex.setControlPoint2(prevOutNewAnchorX, prevOutNewAnchorY);
        prevNewVertex.setVertex(prevOutNewAnchorX, prevOutNewAnchorY);
        // At vertex 0 the rounded corner begins the path, so the start point moves to the first
        // anchor.
        if (vertexIndex == 0) {
          newPath.setStartPoint(prevOutNewAnchorX, prevOutNewAnchorY);
        }
        currentNewVertex.setControlPoint1(prevOutNewHandleX, prevOutNewHandleY);
        // newPointIndex + 1 is always in range, because expandPath reserved two slots for every
        // rounded corner.
        PathVertex nextNewVertex = newVertices.get(newPointIndex + 1);
        currentNewVertex.setControlPoint2(nextInNewHandleX, nextInNewHandleY);
        currentNewVertex.setVertex(nextInNewAnchorX, nextInNewAnchorY);
        nextNewVertex.setControlPoint1(nextInNewAnchorX,
                nextInNewAnchorY);
        newPointIndex += 2;
      } else {
        // A vertex that is not rounded is copied unchanged into one slot.
        prevNewVertex.setControlPoint2(prevVertex.getControlPoint2().x, prevVertex.getControlPoint2().y);
        prevNewVertex.setVertex(prevVertex.getVertex().x, prevVertex.getVertex().y);
        currentNewVertex.setControlPoint1(currentVertex.getControlPoint1().x, currentVertex.getControlPoint1().y);
        newPointIndex += 1;
      }
      vertexIndex++;
    }

    return newPath;
  }

  /**
   * Create or reuse a path with room for two vertices per rounded corner and one for every other vertex.
   */
  public final Path2 expandPath(Path2 shapePath) {
    List<PathVertex> vertices = shapePath.getVertices();
    boolean closed = shapePath.isClosed();

    int newPointCount = 0;
    // This must use the same corner test as roundCorners: two slots for a rounded corner, one for
    // any other vertex.
    for (int i = vertices.size() - 1; i >= 0; i--) {
      PathVertex currentVertex = vertices.get(i);
      PathVertex prevVertex = vertices.get(floorMod(i - 1, vertices.size()));

      PointF cornerPoint;
      if (i == 0 && !closed) {
        cornerPoint = shapePath.getStartPoint();
      } else {
        cornerPoint = prevVertex.getVertex();
      }

      PointF prevOutPoint;

      if (i == 0 && !closed) {
        prevOutPoint = cornerPoint;
      } else {
        prevOutPoint = prevVertex.getControlPoint2();
      }

      PointF currentInPoint = currentVertex.getControlPoint1();

      boolean notACurve = !shapePath.isClosed() && (i == 0 || i == vertices.size() - 1);
      boolean isCorner = prevOutPoint.equals(cornerPoint) && currentInPoint.equals(cornerPoint) && !notACurve;
      newPointCount += isCorner ? 2 : 1;
    }

    // Re-use the previous cached path if it is the correct size.
    if (cachedPath == null || cachedPath.getVertices().size() != newPointCount) {
      List<PathVertex> newPathPoints = new ArrayList<>(newPointCount);
      for (int i = 0; i < newPointCount; i++) {
        newPathPoints.add(new PathVertex());
      }
      cachedPath = new Path2(new PointF(), false, newPathPoints);
    }

    // The closed flag is set on every call, because a reused path may have come from a shape that
    // was open.
    cachedPath.setClosed(closed);
    return cachedPath;
  }
}
