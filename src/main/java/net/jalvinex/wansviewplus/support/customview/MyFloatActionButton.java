/*
 * A LinearLayout that the user drags by scrolling its parent's content, and that is animated back
 * toward a side of the screen when the finger lifts. Touch down records the point and the time,
 * and each move scrolls the parent by the negated finger offset. Lift starts a Scroller, and
 * computeScroll pushes its progress into the parent on every frame. Both methods cast getParent()
 * to View.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import net.jalvinex.wansviewplus.main.application.MainApplication;

import unnamed.DpUtils;
import unnamed.DebugLog;

public class MyFloatActionButton extends LinearLayout {
    //移动控件的代码实现

    public int downX;
    public int downY;
    public long downTime;
    public long upTime;
    public Scroller scroller;
    /**
     * Starts true, is reset to false on every down, and on lift becomes true when the press lasted
     * more than 100 ms. While it is true, onTouchEvent returns true without calling the base View
     * handling, so a held press does not also fire a click.
     */
    public boolean longPressed = true;

    public MyFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public MyFloatActionButton(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public MyFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation runs; invalidate requests another frame, so this method
        // is called again until the scroll ends.
        if (scroller.computeScrollOffset()) {
            ((View) this.getParent()).scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View viewGroup = (View) this.getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                longPressed = false;
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                // Negated because a positive parent scroll moves children left or up; a finger 20
                // px right of downX gives scrollBy(-20, ...), moving this view 20 px right.
                int disX = -(int) (event.getX() - downX);
                int disY = -(int) (event.getY() - downY);
                viewGroup.scrollBy(disX, disY);
                break;

            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                // Down at 1000 ms and up at 1150 ms gives 150 > 100, so the press counts as long.
                longPressed = upTime - downTime > 100;
                int startX;
                int dafaultTime = 1000;
                int width = DpUtils.getScreenWidth(MainApplication.getApplication());
                DebugLog.d("FloatAction", "width:" + width + "      height:" + DpUtils.getScreenHeight(MainApplication.getApplication()));
                DebugLog.d("FloatAction", "ScrollX:" + viewGroup.getScrollX() + "      ScrollY:" + viewGroup.getScrollY());
                //根据位置是否超过屏幕宽度的一半决定回弹的方向
                if (((getRight() - getLeft()) + viewGroup.getScrollX()) > width / 2) {
                    startX = (int) (event.getRawX() - event.getX());
                } else {
                    // Scrolling by -scrollX brings the parent's scrollX back to 0 by the end of
                    // the animation.
                    startX = -viewGroup.getScrollX();
                }

                int startY = -(getScrollY() - (int) (event.getY() - downY));
                // Animates from the parent's current scroll by (startX, startY) over 1000 ms;
                // invalidate starts the computeScroll frames.
                scroller.startScroll(viewGroup.getScrollX(), viewGroup.getScrollY(), startX, startY, dafaultTime);
                invalidate();
                break;
        }
        if (longPressed) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
