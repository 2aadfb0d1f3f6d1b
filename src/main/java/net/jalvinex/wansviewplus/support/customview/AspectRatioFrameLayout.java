/*
 * Sizes a FrameLayout to the largest box of the current aspect ratio (16:9 unless changed) that
 * fits inside the offered width and height, then measures the children against that exact box. The
 * two setters change the ratio or the fill mode and request a new layout. When fill mode is on, or
 * either offered size is zero, measuring falls through to plain FrameLayout behavior.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A {@link FrameLayout} that resizes itself to match a target aspect ratio.
 * <p>
 * If not maintain aspect ratio, fill itself to match its parents.
 * <p>
 * If the width or height is 0, it is measured like a plain {@link FrameLayout}.
 */
public class AspectRatioFrameLayout extends FrameLayout {

    public float aspectRatio = SCREEN_RATIO_16_9;

    public boolean fillParent = false;

    private static final float SCREEN_RATIO_16_9 = 16f / 9f;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fillParent) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Only the sizes of the specs are read, not their modes; a zero size cannot anchor a
        // ratio, so the parent's own measuring is used instead.
        if (viewWidth <= 0 || viewHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width, height;

        // Width-limited case: for 1080x1920 at 16:9, 1080/1.78 is about 607.5, which fits, giving
        // 1080x608. Otherwise height-limited: for 1000x300, 562.5 exceeds 300, so height stays 300
        // and width becomes round(533.3) = 533.
        if (viewWidth / aspectRatio <= viewHeight) {
            width = viewWidth;
            height = Math.round(viewWidth / aspectRatio);
        } else {
            height = viewHeight;
            width = Math.round(viewHeight * aspectRatio);
        }

        // Passing EXACTLY specs forces the FrameLayout and its children to use the computed box.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }


    public void setAspectRatio(float ratio) {
        // Non-positive ratios are ignored, and an unchanged ratio skips a needless relayout.
        if (ratio <= 0 || aspectRatio == ratio) {
            return;
        }
        aspectRatio = ratio;
        requestLayout();
    }

    public void setFillParent(boolean fill) {
        if (fillParent == fill) {
            return;
        }
        fillParent = fill;
        requestLayout();
    }
}
