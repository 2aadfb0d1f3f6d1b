/*
 * A floating button that can be dragged around the screen and, on release, glides to the nearer
 * left or right edge. Dragging never moves the view itself; it scrolls the parent's content, so
 * the parent's scroll offset is what positions this view. onTouchEvent tracks the drag, and on
 * ACTION_UP it computes the snap target and starts the Scroller. computeScroll then steps the
 * parent's scroll each frame until the animation ends.
 */
package net.jalvinex.store.storeprocess.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class MyWebFloatAction extends LinearLayout {
    /**
     * Touch-down point in this view's local coordinates.
     */
    int startX;
    int startY;

    private long startTime, endTime;
    /**
     * Decides whether onTouchEvent consumes the event. It is true when the last press lasted over
     * 100 ms.
     */
    private boolean isClick = true;
    Scroller scroller;
    private Context context;

    public MyWebFloatAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        this.context = context;
    }

    public MyWebFloatAction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        this.context = context;
    }

    public MyWebFloatAction(Context context) {
        super(context);
        scroller = new Scroller(context);
        this.context = context;
    }


    @Override
    public void computeScroll() {
        // Called during drawing. While the 1000 ms animation runs, it applies the interpolated
        // offset and invalidates to get the next frame.
        if (scroller.computeScrollOffset()) {
            ((View) getParent()).scrollTo(scroller.getCurrX(), scroller.getCurrY());//UI坐标发生了变化
            invalidate();
        }
        super.computeScroll();
    }
    
    public int getScreenHeigth(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm == null) {
            return 0;
        }
        // Height comes from the real display size, while the width method uses getMetrics. Either
        // returns 0 when no WindowManager is available.
        wm.getDefaultDisplay().getRealMetrics(outMetrics);
        //获取屏幕的高度
        return outMetrics.heightPixels;
    }

    public int getScreenWidth(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm == null) {
            return 0;
        }
        wm.getDefaultDisplay().getMetrics(outMetrics);
        //获取屏幕的宽度
        return outMetrics.widthPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = (View) getParent();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                // Cleared on every press, so ACTION_DOWN always reaches the superclass handler.
                isClick = false;
                startTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // startX is not updated, yet the view moves with the finger, so each event's local
                // position gives only the displacement since the last move.
                int moveX = (int) (event.getX() - startX);
                int moveY = (int) (event.getY() - startY);

                // Scrolling the parent by the negative delta moves its content, and this view,
                // with the finger.
                view.scrollBy(-moveX, -moveY);
                break;
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                isClick = (endTime - startTime) > 100 ? true : false;
                int width = getScreenWidth(context);
                int height = getScreenHeigth(context);
                Log.e("FloatAction", "width:" + width + "      height:" + height);
                Log.e("FloatAction", "ScrollX:" + view.getScrollX() + "      ScrollY:" + view.getScrollY());
                int windowWidth = width;//宽度
                int windowHeight = height;//高度
                int viewWidth = getRight() - getLeft();//视图宽度
                int viewHeight = getBottom() - getTop();//视图高度
                // Raw screen position minus local position gives this view's current left and top
                // on screen.
                int currentLeftPos = (int) (event.getRawX() - event.getX());
                int currentTopPos = (int) (event.getRawY() - event.getY());
                int offSetX = currentLeftPos;
                int offSetY = currentTopPos;

                // 判断应该回退到左边，还是右边
                int targetLeft = offSetX;
                int targetTop = offSetY;
                // Snaps to the side that holds the view's centre. For example, with a 1080 px
                // screen, a 200 px view and left 600, the centre is at 700, which is over 540, so
                // targetLeft becomes 880.
                if (viewWidth / 2 + offSetX > windowWidth / 2) {
                    targetLeft = windowWidth - viewWidth;
                } else {
                    targetLeft = 0;
                }

                // Vertically the view only stays where it is, clamped inside the screen. With top
                // 1900, height 200 and a 2000 px screen, targetTop becomes 1800.
                if (targetTop < 0) {
                    targetTop = 0;
                } else {
                    if (targetTop + viewHeight > windowHeight) {
                        targetTop = windowHeight - viewHeight;
                    }
                }

                // 要执行移动的距离
                int dx = offSetX - targetLeft;
                int dy = offSetY - targetTop;
                Log.e("FloatAction", "currentLeftPos:" + currentLeftPos + "  targetLeft:" + targetLeft);
                Log.e("FloatAction", "currentTopPos:" + currentTopPos + "  targetTop:" + targetTop);
                Log.e("FloatAction", "dx:" + dx + "  dy:" + dy);

                scroller.startScroll(view.getScrollX(), view.getScrollY(), dx, dy, 1000);
                invalidate();
                break;
        }
        // When the press was long, the event is consumed. Otherwise the superclass gets it, for
        // example to handle clicks.
        if (isClick) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }

    }

}
