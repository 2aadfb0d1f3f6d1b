/*
 * Copies a PointF keyframe's values, interpolators and frame range, and keeps the source keyframe
 * to read its two control points. computePath builds a Path from start to end through those points
 * with PathFactory. When either end is null, or both ends are the same point such as (3,4) to
 * (3,4), it returns early. In that case path stays null after construction and getPath returns
 * null.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * Keyframe whose value is a PointF, holding the curved path between its start and end points.
 */
public class PathKeyframe extends AnimationKeyframe<PointF> {
    public final AnimationKeyframe<PointF> sourceKeyframe;

    public Path path;

    public PathKeyframe(AnimationComposition composition, AnimationKeyframe<PointF> pathKeyFrame) {
        super(composition, pathKeyFrame.startValue, pathKeyFrame.endValue, pathKeyFrame.interpolator,
                pathKeyFrame.xInterpolator, pathKeyFrame.yInterpolator, pathKeyFrame.startFrame,
                pathKeyFrame.endFrame);
        sourceKeyframe = pathKeyFrame;
        computePath();
    }

    public void computePath() {
        boolean pathIsPoint = endValue != null && startValue != null &&
                ((PointF) startValue).equals(((PointF) endValue).x, ((PointF) endValue).y);
        if (startValue == null || endValue == null || pathIsPoint) {
            return;
        }
        PointF controlPoint = sourceKeyframe.controlPoint1;
        PointF vertexPoint = sourceKeyframe.controlPoint2;
        PointF cp1 = (PointF) startValue;
        PointF cp2 = (PointF) endValue;
        path = PathFactory.createPath(cp1, cp2, controlPoint, vertexPoint);
    }

    public Path getPath() {
        return path;
    }
}
