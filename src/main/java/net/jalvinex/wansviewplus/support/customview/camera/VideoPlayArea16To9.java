/*
 * Replaces the parent's height spec with an exact height derived from the width spec's size, then
 * lets FrameLayout measure its children against that height.
 */
package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.DpUtils;

/**
 * Frame whose height is 9/16 of its width, capped at the screen height.
 */
public class VideoPlayArea16To9 extends FrameLayout {
    public VideoPlayArea16To9(Context context) {
        super(context);
    }

    public VideoPlayArea16To9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayArea16To9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Multiplying before dividing keeps integer precision: a width of 1080 gives 9720 / 16 =
        // 607.
        int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
        if (height > DpUtils.getScreenHeight(getContext())) {
            height = DpUtils.getScreenHeight(getContext());
        }
        // EXACTLY makes the computed height final, whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
