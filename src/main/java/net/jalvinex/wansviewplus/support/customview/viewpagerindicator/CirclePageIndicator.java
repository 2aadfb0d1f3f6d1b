/*
 * Draws one dot per page and redraws when the count or the current page changes. setViewPager
 * feeds both values from a ViewPager and its page listener.
 */
package net.jalvinex.wansviewplus.support.customview.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a pager, one per page; the dot of the current page is filled in the fill
 * colour, the others in the page colour.
 */
public class CirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dots are 3 dp in radius, for example 6 px at density 2.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.DKGRAY);
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        setPageCount(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());
        setCurrentPage(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPage(position);
            }
        });
    }

    void setPageCount(int count) {
        this.count = count;
        // The measured width depends on count, so a new count needs a new layout as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    void setCurrentPage(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes a slot four radii wide: its diameter plus an equal gap. For example, 5
        // pages at radius 6 px need 120 px plus padding. The +1 on the height covers the
        // truncation by the cast.
        int width = (int) (count * radius * 4 + getPaddingLeft() + getPaddingRight());
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom()) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = radius * 4;
        // Centres the row in the full view width. With width 200, 5 pages and step 24, this gives
        // (200-120)/2 + 12 = 52, so the dots sit at 52, 76, 100, 124 and 148.
        float startX = (getWidth() - step * count) / 2f + step / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A current index outside 0..count-1 leaves every dot in the page colour.
            canvas.drawCircle(startX + i * step, cy, radius, i == current ? fillPaint : pagePaint);
        }
    }
}
