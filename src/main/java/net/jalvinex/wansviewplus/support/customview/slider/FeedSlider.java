/*
 * A Material Slider with no behaviour of its own; both constructors just pass their arguments on
 * to Slider.
 */
package net.jalvinex.wansviewplus.support.customview.slider;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.slider.Slider;

/**
 * The feed amount slider.
 */
public class FeedSlider extends Slider {

    public FeedSlider(Context context) {
        super(context);
    }

    public FeedSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
