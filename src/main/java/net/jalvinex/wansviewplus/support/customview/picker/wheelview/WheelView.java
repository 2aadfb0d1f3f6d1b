/*
 * Keeps the wheel's state as a fractional position in items, which drags, flings and settling all
 * move and which onDraw reads to place every row. Drags change position directly in onTouchEvent.
 * fling and smoothScroll both run the OverScroller in pixels (position times item height), stepped
 * each frame by scrollStep. When the scroller finishes, scrollStep sends MSG_SCROLL to the handler
 * after a fling and MSG_SELECTED after a settle, and onItemSelected turns the rounded position
 * into currentItem.
 */
package net.jalvinex.wansviewplus.support.customview.picker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import unnamed.NumericWheelAdapter;
import unnamed.WheelFlingListener;
import unnamed.WheelHandler;

/**
 * A vertical wheel of adapter items; the item on the middle line is the current item. Drags move
 * the wheel, flings spin it, and it always comes to rest on a whole item. A cyclic wheel wraps
 * around; otherwise the wheel stops at the first and last item.
 */
public class WheelView extends View {

    /**
     * smoothScroll settles in 200 ms for FLING and 300 ms for the others; DAGGLE is used after a
     * drag, CLICK after a tap.
     */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    /**
     * Rows in the measured height; onDraw draws one more row beyond each edge.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SCROLL = 2000;
    private static final int MSG_SELECTED = 3000;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final WheelHandler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    private NumericWheelAdapter adapter;
    private boolean cyclic;
    /**
     * At 18 sp with scaledDensity 3, the text is 54 px and an item is 108 px high.
     */
    private float lineSpacingMultiplier = 2.0f;
    /** Scroll position in items: 0 is the first item on the middle line. */
    private float position;
    /**
     * Changed only by setCurrentItem and onItemSelected; position may lie between items and, on a
     * cyclic wheel, outside 0 to count - 1.
     */
    private int currentItem;
    private float lastY;
    /**
     * Set when any MOVE changes Y, which tells a tap from a drag on UP.
     */
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled density is used for both the text size and the line width.
        float density = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        scroller = new OverScroller(context);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Moves straight to the item; an index outside the items is held at the nearest end.
     */
    public void setCurrentItem(int index) {
        // Stops any running scroll so scrollStep cannot overwrite the new position.
        scroller.forceFinished(true);
        int count = itemCount();
        // With 10 items, 12 becomes 9 and -3 becomes 0; an empty adapter gives 0.
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        position = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The item index at a scroll position: wrapped on a cyclic wheel, held at the ends otherwise.
     */
    int indexAt(int rawIndex) {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            // The second modulo lifts negative remainders: with 10 items, -1 gives 9 and 23 gives
            // 3.
            return ((rawIndex % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, rawIndex));
    }

    private float limit(float pos) {
        if (cyclic || itemCount() == 0) {
            return pos;
        }
        return Math.max(0, Math.min(itemCount() - 1, pos));
    }

    /**
     * One item is the text size times the line spacing multiplier high.
     */
    private float itemHeight() {
        return textPaint.getTextSize() * lineSpacingMultiplier;
    }

    /**
     * Called when the wheel has come to rest: the item on the middle line becomes current.
     */
    public void onItemSelected() {
        currentItem = indexAt(Math.round(position));
        // A cyclic wheel keeps its unwrapped position (23 stays 23 while currentItem is 3), so the
        // rows keep their place on screen; otherwise position snaps to the clamped index.
        position = cyclic ? position : currentItem;
        invalidate();
    }

    /**
     * Brings the wheel to rest on the nearest whole item.
     */
    public void smoothScroll(ACTION action) {
        float itemHeight = itemHeight();
        int from = Math.round(position * itemHeight);
        // With 108 px items and position 2.4, from is 259 and to is 216. On a non-cyclic wheel,
        // position -0.3 is first limited to 0, so to is 0.
        int to = Math.round(Math.round(limit(position)) * itemHeight);
        scroller.forceFinished(true);
        // Already aligned: reports the selection straight away without animating.
        if (from == to) {
            handler.sendEmptyMessage(MSG_SELECTED);
            return;
        }
        scroller.startScroll(0, from, 0, to - from, action == ACTION.FLING ? 200 : 300);
        postOnAnimation(scrollStep);
    }

    /**
     * Spins the wheel with the vertical velocity of a fling (pixels per second).
     */
    public void fling(float velocityY) {
        float itemHeight = itemHeight();
        scroller.forceFinished(true);
        // A cyclic wheel gets bounds of half the int range, leaving headroom for the start offset;
        // otherwise the range runs from the first to the last item's pixel offset.
        int minY = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int maxY = cyclic ? Integer.MAX_VALUE / 2 : Math.round((itemCount() - 1) * itemHeight);
        // The velocity is negated so a downward fling lowers the position, as a downward drag
        // does.
        scroller.fling(0, Math.round(position * itemHeight), 0, (int) -velocityY, 0, 0, minY, maxY);
        // Tells scrollStep that this scroller run ends a fling rather than a settle.
        flinging = true;
        postOnAnimation(scrollStep);
    }

    private boolean flinging;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                // Converts pixels back to items, limited to the ends on a non-cyclic wheel.
                position = limit(scroller.getCurrY() / itemHeight());
                handler.sendEmptyMessage(MSG_INVALIDATE);
                postOnAnimation(this);
            } else if (flinging) {
                flinging = false;
                // Clearing the flag makes the end of the next scroller run, a settle, send
                // MSG_SELECTED.
                handler.sendEmptyMessage(MSG_SCROLL);
            } else {
                handler.sendEmptyMessage(MSG_SELECTED);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first; its result decides below whether UP settles the
        // wheel here.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger on the wheel stops any fling or settle in progress.
                scroller.forceFinished(true);
                flinging = false;
                lastY = event.getY();
                moved = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (dy != 0) {
                    moved = true;
                    // Dragging down lowers the position, bringing earlier items toward the middle;
                    // with 108 px items, 54 px moves position from 3 to 2.5.
                    position = limit(position - dy / itemHeight());
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No settle here when the detector handled the event or a fling is running.
                if (!flung && !flinging) {
                    if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // A tap 1.5 items below the centre (y 432 in a 540 px view) at position 4
                        // moves position to round(5.5) = 6. smoothScroll then finds from equal to
                        // to and selects without animating.
                        float offset = (event.getY() - getHeight() / 2f) / itemHeight();
                        position = limit(Math.round(position + offset));
                        smoothScroll(ACTION.CLICK);
                    } else {
                        smoothScroll(ACTION.DAGGLE);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five items, e.g. 108 x 5 = 540 px, adjusted by resolveSize to the parent's AT_MOST or
        // EXACTLY limit.
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so the text's ascent and descent sit centred on the row's y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // Position 4.4 draws raw rows 1 to 8, which covers the partly visible rows at both edges.
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1;
        for (int raw = first; raw <= last; raw++) {
            // A non-cyclic wheel leaves blank space beyond its ends; a cyclic one wraps through
            // indexAt.
            if (!cyclic && (raw < 0 || raw >= count)) {
                continue;
            }
            float y = centerY + (raw - position) * itemHeight;
            float distance = Math.abs(raw - position);
            textPaint.setColor(distance < 0.5f ? Color.DKGRAY : Color.GRAY);
            // Alpha falls over 3.5 items with a floor of 0.2: distance 1 gives about 182, and
            // distance 3 is held at 51.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (VISIBLE_ITEMS / 2f + 1))));
            canvas.drawText(String.valueOf(adapter.getItem(indexAt(raw))), centerX, y + baselineShift, textPaint);
        }
        // The two lines frame the middle row, one item height apart.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
    }
}
