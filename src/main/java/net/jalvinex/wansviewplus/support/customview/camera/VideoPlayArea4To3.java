/*
 * Lays out its children in a box whose height is three quarters of its measured width, capped at
 * the screen height, giving a 4:3 area.
 */
package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.DpUtils;

public class VideoPlayArea4To3 extends FrameLayout {
    public VideoPlayArea4To3(Context context) {
        super(context);
    }

    public VideoPlayArea4To3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayArea4To3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // widthMode holds the target height: a width of 1080 px gives 810, which is then clamped
        // to the screen height and passed on as an EXACTLY spec.
        int widthMode=MeasureSpec.getSize(widthMeasureSpec)*3/4;
        if(widthMode > DpUtils.getScreenHeight(getContext())){
            widthMode=DpUtils.getScreenHeight(getContext());
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(widthMode,
                        MeasureSpec.EXACTLY));
    }
}
