/*
 * Makes an endless, evenly paced 0–360 degree turn; each call returns a new Animation.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/** A view's endless turn about its centre, one turn per duration. */
public final class RotateAnimations {
    private RotateAnimations() {
    }

    public static Animation create(long durationMs) {
        // The 0.5 pivots are fractions of the view's own width and height.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMs);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
