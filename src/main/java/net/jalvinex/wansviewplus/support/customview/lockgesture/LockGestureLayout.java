/*
 * Lays out nine LockGestureView children in a square grid and tracks one touch path over them.
 * Each touch point goes through nodeAt into select, which appends to the shared selected list and
 * switches that node to VERIFY mode. dispatchDraw reads the same list to draw the joining segments
 * under the children, plus a trailing segment to the finger while tracking. reset runs on every
 * ACTION_DOWN and clears the list and the colours, so the red state from showError lasts only
 * until the next touch.
 */
package net.jalvinex.wansviewplus.support.customview.lockgesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;

/**
 * The 3 x 3 gesture lock. A drag joins the nodes it passes (each once) with a line; lifting the
 * finger hands the pattern to the listener as the node numbers in order, "0" to "8" from the top
 * left. showError marks the last pattern as wrong until the next touch.
 */
public class LockGestureLayout extends ViewGroup {

    public interface OnGestureListener {
        void onGestureComplete(String pattern);
    }

    private static final int COUNT = 3;
    /**
     * Index is row * 3 + col, and that index is also the digit the node adds to the pattern.
     */
    private final LockGestureView[] nodes = new LockGestureView[COUNT * COUNT];
    /**
     * Holds nodes in the order they were first reached, with no repeats, because select checks
     * contains.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int verifyLineColor;
    private final int errorLineColor;
    private OnGestureListener listener;
    /**
     * Last touch point, read by dispatchDraw for the segment that follows the finger.
     */
    private float touchX;
    private float touchY;
    /**
     * True from an ACTION_DOWN until the next UP or CANCEL; it gates MOVE handling and the
     * trailing segment.
     */
    private boolean tracking;

    public LockGestureLayout(Context context) {
        this(context, null);
    }

    public LockGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups default to not drawing themselves; this clears that flag.
        setWillNotDraw(false);
        verifyLineColor = ContextCompat.getColor(context, R.color.gesture_select_outer_blue);
        errorLineColor = ContextCompat.getColor(context, R.color.gesture_error_outer_red);
        for (int i = 0; i < nodes.length; i++) {
            // The two line colours passed here are the same ones this layout uses for the path, so
            // nodes and lines match in both the verify and the error state.
            nodes[i] = new LockGestureView(context,
                    ContextCompat.getColor(context, R.color.gray_third),
                    ContextCompat.getColor(context, R.color.colorPrimary),
                    verifyLineColor,
                    ContextCompat.getColor(context, R.color.gesture_error_inner_red),
                    errorLineColor);
            addView(nodes[i]);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // 3 dp in pixels; at density 2 the line is 6 px wide.
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        linePaint.setColor(verifyLineColor);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the last pattern as wrong; the next touch clears it.
     */
    public void showError() {
        // Only the nodes of the last path turn ERROR. The path stays drawn in red because selected
        // is not cleared here.
        for (int index : selected) {
            nodes[index].setMode(LockGestureView.Mode.ERROR);
        }
        linePaint.setColor(errorLineColor);
        invalidate();
    }

    public void reset() {
        selected.clear();
        for (LockGestureView node : nodes) {
            node.setMode(LockGestureView.Mode.NORMAL);
        }
        linePaint.setColor(verifyLineColor);
        tracking = false;
        invalidate();
    }

    private int cellSize() {
        // Uses the smaller side. onMeasure makes the view square, so both sides normally agree;
        // 900 px gives 300 px cells.
        return Math.min(getWidth(), getHeight()) / COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED height, as inside a scrolling parent, falls back to the width so the grid
        // stays square.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : MeasureSpec.getSize(heightMeasureSpec);
        int side = Math.min(width, height);
        int cellSpec = MeasureSpec.makeMeasureSpec(side / COUNT, MeasureSpec.EXACTLY);
        for (LockGestureView node : nodes) {
            node.measure(cellSpec, cellSpec);
        }
        // 1000 x 800 gives an 800 px square with 266 px cells, leaving 2 px unused.
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize();
        for (int i = 0; i < nodes.length; i++) {
            // Column is i % 3 and row is i / 3; i = 5 lands in column 2, row 1.
            int left = (i % COUNT) * cell;
            int top = (i / COUNT) * cell;
            nodes[i].layout(left, top, left + cell, top + cell);
        }
    }

    /**
     * The node whose inner circle (the middle third of its cell) holds the point, or -1.
     */
    int nodeAt(float x, float y) {
        int cell = cellSize();
        // The cell is 0 before the first layout. Negative points are refused here because the int
        // cast below truncates toward zero, so -0.5 would otherwise fall into column 0.
        if (cell == 0 || x < 0 || y < 0) {
            return -1;
        }
        int col = (int) (x / cell);
        int row = (int) (y / cell);
        if (col >= COUNT || row >= COUNT) {
            return -1;
        }
        float dx = x - (col + 0.5f) * cell;
        float dy = y - (row + 0.5f) * cell;
        // Radius cell / 3. With 300 px cells, (420, 160) is about 32 px from the centre (450, 150)
        // and hits node 1, but (310, 10) is 140 px away and returns -1. The gaps between circles
        // let a path cross a cell without taking its node.
        return Math.hypot(dx, dy) <= cell / 3f ? row * COUNT + col : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops the previous pattern and any error colours.
                reset();
                tracking = true;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                select(nodeAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    select(nodeAt(touchX, touchY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    // CANCEL ends tracking without reporting, and an empty path is never reported.
                    if (!selected.isEmpty() && listener != null
                            && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        StringBuilder pattern = new StringBuilder();
                        // Digits are joined in visit order; nodes 0, 4, 8 give "048".
                        for (int index : selected) {
                            pattern.append(index);
                        }
                        listener.onGestureComplete(pattern.toString());
                    }
                }
                break;
            default:
                break;
        }
        // Redraws on every event, since the trailing segment follows the finger.
        invalidate();
        // Claims the whole gesture, even one that starts outside every node.
        return true;
    }

    private void select(int index) {
        // Ignores -1 (no node) and any node already in the path.
        if (index >= 0 && !selected.contains(index)) {
            selected.add(index);
            nodes[index].setMode(LockGestureView.Mode.VERIFY);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int cell = cellSize();
        for (int i = 1; i < selected.size(); i++) {
            int a = selected.get(i - 1);
            int b = selected.get(i);
            // Joins the centres of two consecutive nodes: column (a % 3 + 0.5) and row (a / 3 +
            // 0.5), both times the cell size.
            canvas.drawLine((a % COUNT + 0.5f) * cell, (a / COUNT + 0.5f) * cell,
                    (b % COUNT + 0.5f) * cell, (b / COUNT + 0.5f) * cell, linePaint);
        }
        // After UP or CANCEL, tracking is false, so only the fixed segments remain.
        if (tracking && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine((last % COUNT + 0.5f) * cell, (last / COUNT + 0.5f) * cell, touchX, touchY, linePaint);
        }
        // Children are drawn after the lines, so the nodes paint over the line ends.
        super.dispatchDraw(canvas);
    }
}
