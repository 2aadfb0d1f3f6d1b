/*
 * Adapts CirclePageIndicator to ViewPager2, feeding it through the same package-private setters
 * that the ViewPager version uses.
 */
package net.jalvinex.wansviewplus.support.customview.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

/**
 * CirclePageIndicator for a ViewPager2.
 */
public class CirclePage2Indicator extends CirclePageIndicator {

    public CirclePage2Indicator(Context context) {
        super(context);
    }

    public CirclePage2Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the item count once, giving 0 when no adapter is set, then follows page selections.
     * Later adapter changes do not change the dot count.
     */
    public void setViewPager(ViewPager2 pager) {
        setPageCount(pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount());
        setCurrentPage(pager.getCurrentItem());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPage(position);
            }
        });
    }
}
