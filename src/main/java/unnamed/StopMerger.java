/*
 * Prepares gradient keyframes for animation by giving each keyframe's start and end stops one
 * shared position array. The constructor rewrites the given list in place before passing it to the
 * base class. createRenderer then builds a gradient stops animation over those keyframes.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * 段格式，将梯度停止合并到渐变片段。
 */
public class StopMerger extends BaseSequence {
    public StopMerger(List keyframes) {
        super(mergeAll(keyframes));
    }

    public static AnimKeyframe mergeStops(AnimKeyframe keyframe) {
        GradientStops start = (GradientStops) keyframe.startValue;
        GradientStops end = (GradientStops) keyframe.endValue;
        // Keyframes missing either end value are returned unchanged.
        if (start == null || end == null) {
            return keyframe;
        }
        if (start.positions().length == end.positions().length) {
            // Keyframes are already merged
            return keyframe;
        }

        // Both ends get the union of their positions. Example: start {0, 0.5, 1} and end {0, 1}
        // both become {0, 0.5, 1}, the same array given to each withPositions call.
        float[] t = mergeSorted(start.positions(), end.positions());
        keyframe = keyframe.copyWith(start.withPositions(t), end.withPositions(t));
        return keyframe;
    }

    public static List mergeAll(List keyframes) {
        for (int i = 0; i < keyframes.size(); i++) {
            AnimKeyframe keyframe = (AnimKeyframe) keyframes.get(i);
            // Each element is replaced in the caller's own list, so that list is modified and must
            // support set.
            keyframes.set(i, mergeStops(keyframe));
        }
        return keyframes;
    }

    /**
     * 合并两个数组保持排序顺序
     */
    public static float[] mergeSorted(float[] a, float[] b) {
        float[] merged = new float[a.length + b.length];
        System.arraycopy(a, 0, merged, 0, a.length);
        System.arraycopy(b, 0, merged, a.length, b.length);
        Arrays.sort(merged);
        // After sorting, equal values sit next to each other, and each value that differs from the
        // last kept one is moved to the front. Starting from NaN keeps the first element, because
        // NaN never compares equal. Example: {0, 0.5, 1, 0, 1} sorts to {0, 0, 0.5, 1, 1} and
        // leaves {0, 0.5, 1}.
        int nendDupls = 0;
        float value = Float.NaN;
        for (int i = 0; i < merged.length; i++) {
            if (merged[i] != value) {
                merged[nendDupls] = merged[i];
                nendDupls++;
                value = merged[i];
            }
        }

        return Arrays.copyOfRange(merged, 0, nendDupls);
    }

    @Override
    public AnimationBase createRenderer() {
        return new GradientStopsAnimation(keyframes);
    }
}
