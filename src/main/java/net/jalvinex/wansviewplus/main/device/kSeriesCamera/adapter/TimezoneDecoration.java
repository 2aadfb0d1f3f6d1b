/*
 * Reserves a strip of space below each list item and paints a grey divider inside it, inset from
 * both sides by a fixed margin.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

public class TimezoneDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private Context context;
    private int dividerHeight;
    private int margin;

    public TimezoneDecoration(Context context) {
        this.context = context;
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.default_divider_Height);
        margin = context.getResources().getDimensionPixelSize(R.dimen.default_margin_24);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.gray_line));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last one included, gets dividerHeight of bottom space, even though no
        // divider is painted under the last one.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The divider spans the list width minus padding and a margin on each side; e.g. a 1080 px
        // list with no padding and a 72 px margin paints from x 72 to 1008.
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        final int childCount = parent.getChildCount();
        //默认最后一个不绘制
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The test uses the adapter's item count, not childCount, so the last data item is
            // skipped only when it is on screen.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // Each divider fills the band getItemOffsets reserved, from the child's bottom down by
            // dividerHeight.
            int top = child.getBottom();
            int bottom = child.getBottom() + dividerHeight;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
