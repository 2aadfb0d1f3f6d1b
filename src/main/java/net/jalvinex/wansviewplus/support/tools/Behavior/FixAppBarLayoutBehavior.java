/*
 * AppBarLayout behavior that stops a fling-driven nested scroll once the app bar reaches either
 * end of its travel. Both nested-scroll callbacks first let the default behavior move the bar.
 * They then pass a vertical delta to one shared check: the pre-scroll dy, or the dy the target
 * left unconsumed.
 */
package net.jalvinex.wansviewplus.support.tools.Behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               AppBarLayout child,
                               View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }

    /**
     * Only non-touch (fling) scrolls are stopped. Offset 0 means fully expanded and
     * -getTotalScrollRange() means fully collapsed. For example, with a range of 300, a negative
     * dy at offset 0 or a positive dy at offset -300 ends the target's nested scroll, because the
     * bar cannot move further that way.
     */
    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currentOffset = getTopAndBottomOffset();
            if (dy < 0 && currentOffset == 0) {
                ViewCompat.stopNestedScroll(target, type);
            } else if (dy > 0 && currentOffset == -child.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
    }

}
