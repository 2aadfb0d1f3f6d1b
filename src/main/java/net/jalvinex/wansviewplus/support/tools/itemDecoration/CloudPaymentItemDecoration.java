/*
 * Draws a timeline gutter on the left of each RecyclerView item. getItemOffsets reserves a 20dp
 * strip, and onDraw fills that strip white, draws a gray vertical line down its centre and puts a
 * dot at each item's vertical midpoint. All sizes are converted from dp once, in the constructor.
 * circlePaint's color is reset before each dot, so the first adapter item gets a two-tone
 * highlight and every other item a small gray dot.
 */
package net.jalvinex.wansviewplus.support.tools.itemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

import unnamed.DensityUtil;

public class CloudPaymentItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int width;
    /**
     * Sizes in pixels: bigRadius (6dp) forms the translucent halo and smallRadius (3dp) the solid
     * dot drawn over it.
     */
    private int bigRadius, smallRadius, lineWidth;
    private Paint decorationPaint, circlePaint, linePaint;

    public CloudPaymentItemDecoration(Context context) {
        this.context = context;
        width = DensityUtil.dpToPx(context, 20);
        bigRadius = DensityUtil.dpToPx(context, 6);
        smallRadius = DensityUtil.dpToPx(context, 3);
        lineWidth = DensityUtil.dpToPx(context, 1);

        decorationPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        decorationPaint.setColor(context.getResources().getColor(R.color.white));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setColor(context.getResources().getColor(R.color.gray_line));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the left inset is set; the other sides keep the values super assigned.
        outRect.left = width;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = left + width;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The position comes from the adapter, not the child index, so the highlight follows
            // adapter item 0 while scrolling. A child with no adapter position (-1) falls into the
            // gray branch.
            int position = parent.getChildAdapterPosition(child);
            int top = child.getTop();
            int bottom = child.getBottom();
            c.drawRect(left, top, right, bottom, decorationPaint);
            // The line and dots sit at x = left + width / 2. For example, 20dp at density 2 gives
            // width 40 px and x = left + 20.
            c.drawLine(left + width / 2, top, left + width / 2, bottom, linePaint);
            // The halo is drawn first so the solid primary dot stays on top. For example, a child
            // spanning 100 to 148 px gets both circles centred at y = 124.
            if(position == 0) {
                circlePaint.setColor(context.getResources().getColor(R.color.colorPrimary_transparent));
                c.drawCircle(left + width / 2, top + (bottom - top) / 2, bigRadius, circlePaint);
                circlePaint.setColor(context.getResources().getColor(R.color.colorPrimary));
                c.drawCircle(left + width / 2, top + (bottom - top) / 2, smallRadius, circlePaint);
            } else {
                circlePaint.setColor(context.getResources().getColor(R.color.gray_line));
                c.drawCircle(left + width / 2, top + (bottom - top) / 2, smallRadius, circlePaint);
            }
        }
    }
}
