package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame around a video or image that turns gestures into zoom and pan.
 * <p>
 * A pinch (while scalable) changes the scale within [minScale, maxScale] and reports each step to
 * the ScaleListener with the focus point, which resizes the content, and to the ScaleCallback.
 * A one-finger drag (while dragable and there is something to reveal: a scale above the minimum
 * or a visible fraction below 1) moves the first child by its margins, kept so the child still
 * covers the frame. In transform-gesture mode the owner moves the child through its translation
 * itself and reports it with syncChildTransform, which keeps the child covering the frame.
 */
public class ScaleFrameLayout extends FrameLayout {

    public interface ScaleListener {
        void onScale(float preScale, float scale, float pivotX, float pivotY);
    }

    public interface ScaleCallback {
        void onScaleChanged(float scale);

        void onScaleEnd(float scale);
    }

    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private ScaleListener scaleListener;
    private ScaleCallback scaleCallback;
    private boolean scalable = true;
    private boolean dragable = true;
    private boolean transformGestureMode;
    private float minScale = 1.0f;
    private float maxScale = 4.0f;
    private float scale = 1.0f;
    private float visibleWPct = 1.0f;
    private float visibleHPct = 1.0f;
    private boolean scaling;
    private boolean dragging;
    private float lastX;
    private float lastY;
    private float remainderX;
    private float remainderY;

    public ScaleFrameLayout(Context context) {
        this(context, null);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                dragging = false;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float preScale = scale;
                float next = clamp(scale * detector.getScaleFactor());
                if (next != preScale) {
                    scale = next;
                    if (scaleListener != null) {
                        scaleListener.onScale(preScale, next, detector.getFocusX(), detector.getFocusY());
                    }
                    if (scaleCallback != null) {
                        scaleCallback.onScaleChanged(next);
                    }
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                scaling = false;
                if (scaleCallback != null) {
                    scaleCallback.onScaleEnd(scale);
                }
            }
        });
    }

    private float clamp(float value) {
        return Math.max(minScale, Math.min(maxScale, value));
    }

    public void setScaleListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    public void setOnScaleCallback(ScaleCallback scaleCallback) {
        this.scaleCallback = scaleCallback;
    }

    public boolean isScalable() {
        return scalable;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public boolean isDragable() {
        return dragable;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public boolean isTransformGestureMode() {
        return transformGestureMode;
    }

    public void setTransformGestureMode(boolean transformGestureMode) {
        this.transformGestureMode = transformGestureMode;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * Sets the current scale, as the owner applied it, without telling the listener.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    /**
     * The fraction of the content's width that shows at the minimum scale.
     */
    public void setVisibleWPct(float visibleWPct) {
        this.visibleWPct = visibleWPct;
    }

    public void setVisibleHPct(float visibleHPct) {
        this.visibleHPct = visibleHPct;
    }

    /**
     * Back to the minimum scale, with no gesture under way.
     */
    public void resetScale() {
        scale = minScale;
        scaling = false;
        dragging = false;
    }

    public boolean isScaling() {
        return scaling;
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * True while part of the content is out of sight, so a drag can reveal it.
     */
    public boolean canDrag() {
        return scale > minScale || visibleWPct < 1.0f || visibleHPct < 1.0f;
    }

    /**
     * Takes the child's scale as the current one and limits its translation so the scaled child
     * still covers the frame (pivot at the child's own pivot).
     */
    public void syncChildTransform(View child) {
        scale = child.getScaleX();
        float w = child.getWidth() * child.getScaleX();
        float h = child.getHeight() * child.getScaleY();
        float left = child.getLeft() + child.getPivotX() * (1 - child.getScaleX());
        float top = child.getTop() + child.getPivotY() * (1 - child.getScaleY());
        child.setTranslationX(limit(child.getTranslationX(), left, w, getWidth()));
        child.setTranslationY(limit(child.getTranslationY(), top, h, getHeight()));
    }

    /**
     * The translation that keeps a span of the given start and size over [0, frame]; a span
     * smaller than the frame keeps its translation.
     */
    private static float limit(float translation, float start, float size, float frame) {
        if (size <= frame) {
            return translation;
        }
        float minT = frame - size - start;
        float maxT = -start;
        return Math.max(minT, Math.min(maxT, translation));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scalable && ev.getPointerCount() > 1) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragAllowed()) {
            if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean dragAllowed() {
        return dragable && !transformGestureMode && canDrag() && getChildCount() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scalable) {
            scaleDetector.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                return scalable || dragAllowed();
            case MotionEvent.ACTION_MOVE:
                if (!scaling && ev.getPointerCount() == 1 && dragAllowed()) {
                    dragging = true;
                    moveChild(ev.getX() - lastX, ev.getY() - lastY);
                }
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void moveChild(float dx, float dy) {
        View child = getChildAt(0);
        if (!(child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int w = child.getWidth();
        int h = child.getHeight();
        if (w > getWidth()) {
            float x = Math.max(getWidth() - w, Math.min(0, lp.leftMargin + dx + remainderX));
            lp.leftMargin = Math.round(x);
            remainderX = x - lp.leftMargin;
        }
        if (h > getHeight()) {
            float y = Math.max(getHeight() - h, Math.min(0, lp.topMargin + dy + remainderY));
            lp.topMargin = Math.round(y);
            remainderY = y - lp.topMargin;
        }
        child.setLayoutParams(lp);
    }
}
