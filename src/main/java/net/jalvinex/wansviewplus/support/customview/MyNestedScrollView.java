/*
 * A NestedScrollView that keeps an upward drag for itself while its own scrollY is below
 * maxSlideDis, instead of passing it to its children. dispatchTouchEvent and onInterceptTouchEvent
 * each record mDownY on ACTION_DOWN. On each move they measure the raw vertical distance from that
 * point and ask needScrollParent, which compares getScrollY() with the limit set through
 * setMaxSlideDis. Until the setter is called the limit is 0, so needScrollParent returns false for
 * any non-negative scroll and children handle the moves.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import unnamed.DebugLog;

/**
 * 自定义实现嵌套父容器的方法，不使用cordinatorLayout Motion Event
 */
public class MyNestedScrollView extends NestedScrollView {
    private float maxSlideDis;
    private float mDownY;
    /**
     * The system touch slop in pixels; smaller vertical movements are not treated as drags.
     */
    private float mSlop;

    public MyNestedScrollView(Context context) {
        super(context);
        init(context);
        // Every constructor enables nested scrolling after init reads the slop.
        setNestedScrollingEnabled(true);
    }

    private void init(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        mSlop = vc.getScaledTouchSlop();
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setNestedScrollingEnabled(true);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DebugLog.d("NestedScrollView", "CustomScrollView dispatchTouchEvent ACTION  " + ev.getAction());
        boolean res = false;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //记录点击位置
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //滑动距离
                float dis = ev.getRawY() - mDownY;
                DebugLog.d("NestedScrollView","ACTION_MOVE dis:"+dis);
                // A negative distance means the finger moved up; down at rawY 800 and now at 780
                // gives -20, which qualifies when the slop is 16.
                if (dis < 0 && Math.abs(dis) >= mSlop) {
                    boolean scroll = needScrollParent();
                    if (scroll) {
                        //拦截事件，交给自身的onTouchEvent处理
                        this.onTouchEvent(ev);
                        // Returning true without calling super.dispatchTouchEvent means the
                        // children never receive this move.
                        res=true;
                        DebugLog.d("NestedScrollView", "dispatchTouchEvent 需要拦截");
                        return res;
                    }else {
                        DebugLog.d("NestedScrollView", "dispatchTouchEvent 不需要拦截");
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean needScrollParent() {
        //maxSlideDis为内层view的头部，即将全部滑出屏幕的距离
        DebugLog.d("NestedScrollView", "CustomScrollView maxSlideDis = " + maxSlideDis + " getScrollY =" + this.getScrollY());
        // With maxSlideDis 300, a scrollY of 120 returns true; at 300 it returns false and the
        // move goes on to the children.
        return this.getScrollY() < maxSlideDis;
    }

    //直接拦截,走MyNestedScrollView本身的onTouch
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        DebugLog.d("NestedScrollView", "CustomScrollView onInterceptTouchEvent " + ev.getAction());
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //记录点击位置
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //滑动距离
                float dis = ev.getRawY() - mDownY;
                DebugLog.d("NestedScrollView","onInterceptTouchEvent dis:"+dis);
                 if (dis < 0 && Math.abs(dis) >= mSlop) {
                     //上滑时根据needScrollParent决定是否拦截
                     return needScrollParent();
                } else if (dis > 0 && Math.abs(dis) >= mSlop) {
                    //下滑不拦截
                    return false;
                }
                // Moves within the slop, and ACTION_UP, fall through to NestedScrollView's own
                // interception logic.
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置内层view的头部，即将超出屏幕的距离
     */
    public void setMaxSlideDis(float maxSlideDis) {
        // Stored as is with no range check, and read on every qualifying move, so it can change
        // mid-gesture.
        this.maxSlideDis = maxSlideDis;
    }
}
