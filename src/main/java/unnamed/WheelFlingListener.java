/*
 * Hands a GestureDetector's vertical fling velocity to the wheel view and reports every fling as
 * handled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import net.jalvinex.wansviewplus.support.customview.picker.wheelview.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    
    public WheelFlingListener(final WheelView wheelView) {
        super();
        this.wheelView = wheelView;
    }
    
    //-- Fields
    public final WheelView wheelView;
    
    
    
    //-- GestureDetector.SimpleOnGestureListener methods
    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        // Only velocityY is passed on; the horizontal velocity and both motion events go unused.
        wheelView.fling(velocityY);
        return true;
    }
    
}
