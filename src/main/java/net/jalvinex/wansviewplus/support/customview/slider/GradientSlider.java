/*
 * Narrows Slider's touch callbacks to a listener typed on GradientSlider, so handlers receive this
 * class without casting; it adds no other behaviour. The Slider constructors are used unchanged.
 */
package net.jalvinex.wansviewplus.support.customview.slider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * The brightness slider; its touch listener hears the start and the end of each drag.
 */
public class GradientSlider extends Slider {

    public interface OnSliderTouchListener {
        void onStartTrackingTouch(GradientSlider slider);

        void onStopTrackingTouch(GradientSlider slider);
    }

    public GradientSlider(Context context) {
        super(context);
    }

    public GradientSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call wraps the listener in a new Slider.OnSliderTouchListener that passes this view
     * instead of the Slider argument. The wrapper is not kept, so it cannot be removed through
     * this class later.
     */
    public void addOnSliderTouchListener(final OnSliderTouchListener listener) {
        addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
                listener.onStartTrackingTouch(GradientSlider.this);
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                listener.onStopTrackingTouch(GradientSlider.this);
            }
        });
    }
}
