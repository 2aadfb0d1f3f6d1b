/*
 * Produces the shape path for a keyframe at a given progress. It interpolates between the
 * keyframe's start and end vertex snapshots, runs the shape modifiers over the result and fills a
 * reused Path. When a value callback is set, the callback's Path is returned instead, given the
 * raw start and end shapes as Paths.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathModifierContent extends KeyframeValueAnimation {
    public List modifiers;
    // Cached to avoid allocations.
    public Path startPath;
    public Path endPath;
    public final Path2 pathPoints = new Path2();
    public final Path resultPath = new Path();

    public PathModifierContent(List keyframes) {
        super(keyframes);
    }

    @Override
    public boolean hasModifiers() {
        return modifiers != null && !modifiers.isEmpty();
    }

    @Override
    public Path buildPath(AnimationKeyframe startSnapshot, float endProgress) {
        // Start and end vertices.
        Path2 snapshot1 = (Path2) startSnapshot.startValue;
        Path2 snapshot2 = (Path2) startSnapshot.endValue;
        // A keyframe without an end snapshot interpolates the start with itself.
        this.pathPoints.interpolateBetween(snapshot1, snapshot2 == null ? snapshot1 : snapshot2,endProgress);
        Path2 value = pathPoints;
        if (modifiers != null) {
            // Modifiers run from last to first, each taking the previous one's output.
            for (int i = modifiers.size() - 1; i >= 0; i--) {
                value = ((ShapeModifier) modifiers.get(i)).modify(value);
            }
        }
        ShapeDataUtils.fillPath(value,resultPath);

        if (valueCallback == null) {
            // The same resultPath object is returned on every call and is overwritten by the next
            // call.
            return resultPath;
        }

        if (startPath == null) {
            startPath = new Path();
            endPath = new Path();
        }

        ShapeDataUtils.fillPath(snapshot1,startPath);
        if (snapshot2 != null) {
            ShapeDataUtils.fillPath(snapshot2,endPath);
        }
        float startFrame = startSnapshot.startFrame;
        float endFrame = startSnapshot.endFrame;

        return (Path) this.valueCallback.resolveValue(startFrame, endFrame,
                startPath, snapshot2 == null ? startPath : endPath,
                endProgress, getInterpolatedProgress(), getProgress());
    }

    public void setModifiers(List modifiers) {
        this.modifiers = modifiers;
    }
}
