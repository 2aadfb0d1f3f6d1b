/*
 * Lets the user pick a range within [0, maxProgress] by dragging two thumbs along a horizontal
 * track. Styled attributes, with defaults given in dp, set the look and the starting values. xOf
 * and progressAt convert between progress and pixels on the track that trackLeft and trackWidth
 * define. A touch-down chooses the nearer thumb and every later move runs it through the clamping
 * setters, so 0 <= leftProgress <= rightProgress <= maxProgress always holds. The listener is
 * called only when a drag actually changes a value, never from the public setters.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.jalvinex.wansviewplus.R;

/**
 * A seek bar with two thumbs that pick a range [leftProgress, rightProgress] within
 * [0, maxProgress]; the left thumb never passes the right one. The listener hears each change
 * made by dragging.
 */
public class IntervalSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IntervalSeekBar seekBar, int leftProgress, int rightProgress);
    }

    /**
     * One paint is shared by all shapes; onDraw sets its colour before each one.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int barColor;
    private float barRadius;
    private float lineWidth;
    private float marginHorizontal;
    private float marginVertical;
    private int seekBackgroundColor;
    private int seekProgressColor;
    private int maxProgress;
    private int leftProgress;
    private int rightProgress;
    /**
     * Chosen on ACTION_DOWN and kept for the whole gesture, so a thumb dragged across the other's
     * position stays the one that moves.
     */
    private boolean draggingLeft;
    private boolean dragging;
    private OnSeekBarChangeListener listener;

    public IntervalSeekBar(Context context) {
        this(context, null);
    }

    public IntervalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IntervalSeekBar);
        barColor = a.getColor(R.styleable.IntervalSeekBar_barColor, Color.WHITE);
        barRadius = a.getDimension(R.styleable.IntervalSeekBar_barRadius, 10 * density);
        lineWidth = a.getDimension(R.styleable.IntervalSeekBar_lineWidth, 4 * density);
        marginHorizontal = a.getDimension(R.styleable.IntervalSeekBar_marginHorizontal, 16 * density);
        marginVertical = a.getDimension(R.styleable.IntervalSeekBar_marginVertical, 8 * density);
        seekBackgroundColor = a.getColor(R.styleable.IntervalSeekBar_seekBackgroundColor, Color.LTGRAY);
        seekProgressColor = a.getColor(R.styleable.IntervalSeekBar_seekProgressColor, Color.BLUE);
        // A negative maximum becomes 0. The right thumb is clamped to the maximum first and the
        // left thumb to the right, so attributes of left=80 and right=30 with max=100 give 30 and
        // 30.
        maxProgress = Math.max(0, a.getInt(R.styleable.IntervalSeekBar_maxProgress, 100));
        rightProgress = clamp(a.getInt(R.styleable.IntervalSeekBar_rightProgress, maxProgress), 0, maxProgress);
        leftProgress = clamp(a.getInt(R.styleable.IntervalSeekBar_leftProgress, 0), 0, rightProgress);
        a.recycle();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A new maximum keeps both thumbs within it.
     */
    public void setMaxProgress(int maxProgress) {
        // Same order as in the constructor: shrinking the maximum from 100 to 50 with thumbs at 60
        // and 90 leaves both at 50.
        this.maxProgress = Math.max(0, maxProgress);
        rightProgress = clamp(rightProgress, 0, this.maxProgress);
        leftProgress = clamp(leftProgress, 0, rightProgress);
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Held within [0, rightProgress].
     */
    public void setLeftProgress(int progress) {
        leftProgress = clamp(progress, 0, rightProgress);
        invalidate();
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    /**
     * Held within [leftProgress, maxProgress].
     */
    public void setRightProgress(int progress) {
        // Because the floor is leftProgress, a right thumb dragged past the left one stops on it.
        rightProgress = clamp(progress, leftProgress, maxProgress);
        invalidate();
    }

    public int getRightProgress() {
        return rightProgress;
    }

    /**
     * The thumb radius is added so a thumb at progress 0 is drawn whole inside the margin.
     */
    private float trackLeft() {
        return getPaddingLeft() + marginHorizontal + barRadius;
    }

    private float trackWidth() {
        // The floor of 1 keeps progressAt from dividing by zero before layout or on a very narrow
        // view.
        return Math.max(1, getWidth() - getPaddingRight() - marginHorizontal - barRadius - trackLeft());
    }

    private float xOf(int progress) {
        // With maxProgress 0 both thumbs sit at trackLeft. Example: trackLeft 42, width 200, max
        // 100, progress 25 gives 42 + 50 = 92.
        return trackLeft() + (maxProgress == 0 ? 0 : trackWidth() * progress / maxProgress);
    }

    private int progressAt(float x) {
        // Inverse of xOf with rounding: x = 93 gives 51 / 200 * 100 = 25.5, which rounds to 26.
        // Touches beyond either end clamp to 0 or maxProgress.
        return clamp(Math.round((x - trackLeft()) / trackWidth() * maxProgress), 0, maxProgress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one thumb's diameter plus the vertical margins and padding; the width
        // follows the parent's spec.
        int height = (int) (2 * (barRadius + marginVertical)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(seekBackgroundColor);
        // Drawn in order: the full track, then the selected range over it, then both thumbs on
        // top.
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, paint);
        paint.setColor(seekProgressColor);
        canvas.drawLine(xOf(leftProgress), cy, xOf(rightProgress), cy, paint);
        paint.setColor(barColor);
        canvas.drawCircle(xOf(leftProgress), cy, barRadius, paint);
        canvas.drawCircle(xOf(rightProgress), cy, barRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The right thumb cannot go below leftProgress, so when the thumbs coincide a
                // touch to their left must pick the left thumb, or the pair could not be dragged
                // left.
                draggingLeft = Math.abs(x - xOf(leftProgress)) < Math.abs(x - xOf(rightProgress))
                        || (leftProgress == rightProgress && x < xOf(leftProgress));
                dragging = true;
                // Stops a scrolling parent from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A tap alone moves the chosen thumb to the touch point.
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the flag makes later MOVE events with no new DOWN do nothing.
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float x) {
        int oldLeft = leftProgress;
        int oldRight = rightProgress;
        if (draggingLeft) {
            setLeftProgress(progressAt(x));
        } else {
            setRightProgress(progressAt(x));
        }
        // Setting a thumb to its current value or hitting a clamp limit sends nothing.
        if ((oldLeft != leftProgress || oldRight != rightProgress) && listener != null) {
            listener.onProgressChanged(this, leftProgress, rightProgress);
        }
    }
}
