package net.jalvinex.wansviewplus.support.customview.lockgesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;

/**
 * The 3x3 gesture lock: nine LockGestureView nodes, joined by a line as the finger passes them.
 * When the finger lifts, the listener gets the indices (0 to 8, row by row) of the nodes passed.
 */
public class LockGestureLayout extends RelativeLayout {

    public interface OnGestureListener {
        void onGestureFinished(List<Integer> points);
    }

    private final List<LockGestureView> nodes = new ArrayList<>();
    private final List<Integer> selected = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private OnGestureListener listener;
    private float touchX;
    private float touchY;
    private boolean tracking;

    public LockGestureLayout(Context context) {
        this(context, null);
    }

    public LockGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        int normal = ContextCompat.getColor(context, R.color.gray_line);
        int verify = ContextCompat.getColor(context, R.color.colorPrimary);
        int stroke = ContextCompat.getColor(context, R.color.gesture_select_outer_blue) & 0x40FFFFFF;
        int error = ContextCompat.getColor(context, R.color.gesture_error_inner_red);
        int errorStroke = ContextCompat.getColor(context, R.color.gesture_error_outer_red) & 0x40FFFFFF;
        for (int i = 0; i < 9; i++) {
            LockGestureView node = new LockGestureView(context, normal, verify, stroke, error, errorStroke);
            nodes.add(node);
            addView(node);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        linePaint.setColor(verify);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    /** Marks the drawn nodes and the line as wrong until the next touch. */
    public void showError() {
        for (int index : selected) {
            nodes.get(index).setMode(LockGestureView.Mode.ERROR);
        }
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.gesture_error_inner_red));
        invalidate();
    }

    /** Clears the drawn gesture. */
    public void reset() {
        selected.clear();
        tracking = false;
        for (LockGestureView node : nodes) {
            node.setMode(LockGestureView.Mode.NORMAL);
        }
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = height == 0 || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        int cell = size / 3;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (LockGestureView node : nodes) {
            node.measure(spec, spec);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = getMeasuredWidth() / 3;
        for (int i = 0; i < nodes.size(); i++) {
            int left = (i % 3) * cell;
            int top = (i / 3) * cell;
            nodes.get(i).layout(left, top, left + cell, top + cell);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                tracking = true;
                pass(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    pass(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    if (listener != null && !selected.isEmpty()) {
                        listener.onGestureFinished(new ArrayList<>(selected));
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    private void pass(float x, float y) {
        for (int i = 0; i < nodes.size(); i++) {
            LockGestureView node = nodes.get(i);
            float cx = node.getLeft() + node.getWidth() / 2f;
            float cy = node.getTop() + node.getHeight() / 2f;
            float reach = node.getWidth() * node.strokeRatio;
            if (!selected.contains(i) && Math.abs(x - cx) < reach && Math.abs(y - cy) < reach) {
                selected.add(i);
                node.setMode(LockGestureView.Mode.VERIFY);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected.isEmpty()) {
            return;
        }
        path.reset();
        for (int i = 0; i < selected.size(); i++) {
            LockGestureView node = nodes.get(selected.get(i));
            float cx = node.getLeft() + node.getWidth() / 2f;
            float cy = node.getTop() + node.getHeight() / 2f;
            if (i == 0) {
                path.moveTo(cx, cy);
            } else {
                path.lineTo(cx, cy);
            }
        }
        if (tracking) {
            path.lineTo(touchX, touchY);
        }
        canvas.drawPath(path, linePaint);
    }
}
