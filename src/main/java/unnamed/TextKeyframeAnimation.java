/*
 * Keyframe animation whose values are DocumentData text documents. getValue uses an installed
 * FrameValueCallback if there is one. Otherwise it steps, holding the start document until
 * keyframe progress is exactly 1 and an end document exists. setTextCallback wraps a callback that
 * yields only a String, turning it into one that yields a full DocumentData whose other fields
 * come from the current keyframe's document.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class TextKeyframeAnimation extends KeyframeValueAnimation {
    public TextKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public DocumentData getValue(AnimationKeyframe keyframe, float keyframeProgress) {
        // A callback installed through setValueCallback or setTextCallback replaces the keyframe
        // values completely.
        FrameValueCallback callback = this.valueCallback;
        if (callback != null) {
            // A missing end frame is passed as Float.MAX_VALUE, and a missing end value repeats
            // the start value.
            return (DocumentData)
                    callback.resolveValue(
                            keyframe.startFrame,
                            keyframe.endFrame == null ? Float.MAX_VALUE : keyframe.endFrame.floatValue(),
                            keyframe.startValue,
                            keyframe.endValue == null ? keyframe.startValue : keyframe.endValue,
                            keyframeProgress,
                            this.getLinearProgress(),
                            this.getProgress());
        }
        // Documents are not interpolated. For example, progress 0.99 returns the start document,
        // and progress 1.0 returns the end document when there is one.
        return keyframeProgress == 1f && keyframe.endValue != null
                ? (DocumentData) keyframe.endValue
                : (DocumentData) keyframe.startValue;
    }

    public void setTextCallback(final FrameValueCallback callback) {
        // Both objects are created once per setTextCallback call and reused on every frame, so
        // each call returns the same DocumentData refilled with new contents.
        final FrameInfo textFrame = new FrameInfo();
        final DocumentData data = new DocumentData();
        super.setValueCallback(
                new FrameValueCallback() {
                    @Override
                    public DocumentData getValue(FrameInfo frameInfo) {
                        // Instead of whole documents, textFrame passes field a of the start and
                        // end documents, together with the frame and progress values.
                        textFrame.set(
                                frameInfo.getStartFrame(),
                                frameInfo.getEndFrame(),
                                ((DocumentData) frameInfo.getStartValue()).a,
                                ((DocumentData) frameInfo.getEndValue()).a,
                                frameInfo.getLinearKeyframeProgress(),
                                frameInfo.getInterpolatedKeyframeProgress(),
                                frameInfo.getOverallProgress());
                        String newText = (String) callback.getValue(textFrame);
                        // The end document supplies the styling only when interpolated progress is
                        // exactly 1, which matches the stepping in getValue.
                        DocumentData documentData =
                                (frameInfo.getInterpolatedKeyframeProgress() == 1 ? (DocumentData) frameInfo.getEndValue() : (DocumentData) frameInfo.getStartValue());
                        // The new string goes first, followed by fields b through m of the chosen
                        // document.
                        data.a(
                                newText,
                                documentData.b,
                                documentData.c,
                                documentData.d,
                                documentData.e,
                                documentData.f,
                                documentData.g,
                                documentData.h,
                                documentData.i,
                                documentData.j,
                                documentData.k,
                                documentData.l,
                                documentData.m);
                        return data;
                    }
                });
    }
}
