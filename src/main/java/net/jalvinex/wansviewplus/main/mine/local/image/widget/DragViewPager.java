/*
 * Extends ViewPager with a drag-to-dismiss gesture on the view given by setCurrentShowView.
 * onInterceptTouchEvent records the down point and takes over a move that goes mostly downward.
 * From then on onTouchEvent moves and scales that view instead of paging, until the finger lifts.
 * downX, downY and dragging carry the gesture's state between the two methods.
 */
package net.jalvinex.wansviewplus.main.mine.local.image.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the local image and video viewers. The page shown (setCurrentShowView) can be dragged
 * down: it follows the finger and shrinks, and a release past a quarter of the height closes the
 * screen; a shorter drag springs back.
 */
public class DragViewPager extends ViewPager {

    private View currentShowView;
    /**
     * Raw screen coordinates of ACTION_DOWN; both methods measure offsets from this point.
     */
    private float downX;
    private float downY;
    /**
     * True from the intercepted move until ACTION_UP or ACTION_CANCEL.
     */
    private boolean dragging;
    private final int touchSlop;

    public DragViewPager(Context context) {
        this(context, null);
    }

    public DragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Distance a finger may move before it counts as a drag, scaled to this screen's density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentShowView(View currentShowView) {
        this.currentShowView = currentShowView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Example with a slop of 24: dx 10, dy 30 starts a drag (30 > 24 and 30 > 20). dx
                // 20, dy 30 does not (30 < 40) and stays a page swipe. Upward moves never start
                // one.
                if (currentShowView != null && dy > touchSlop && dy > Math.abs(dx) * 2) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag, or with no view set, events go to normal paging.
        if (!dragging || currentShowView == null) {
            return super.onTouchEvent(ev);
        }
        // dy is clamped at 0, so moving above the start point leaves the view at its original
        // height; dx is not clamped.
        float dy = Math.max(0, ev.getRawY() - downY);
        float dx = ev.getRawX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example with a height of 2000: dy 500 gives a scale of 0.75; any dy of 1000 or
                // more gives the floor of 0.5.
                float scale = 1 - Math.min(dy / getHeight(), 0.5f);
                currentShowView.setTranslationX(dx);
                currentShowView.setTranslationY(dy);
                currentShowView.setScaleX(scale);
                currentShowView.setScaleY(scale);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Example with a height of 2000: releasing at dy 600 (over 500) finishes the
                // activity. Releasing at dy 400, a cancel, or a context that is not an Activity
                // makes the view animate back to its place and full size.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > getHeight() / 4f
                        && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    currentShowView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).start();
                }
                return true;
            default:
                // Other actions during a drag, such as extra pointers, are consumed.
                return true;
        }
    }
}
