/*
 * Spaces a two-column grid of video items. Even adapter positions get a 20dp gap on the right and
 * odd ones a 20dp gap on the left, and every row except the last gets a 24dp bottom gap. In the
 * last row, outRect is set only when hasFoot is false, and then without a bottom gap.
 */
package net.jalvinex.wansviewplus.support.tools.itemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import unnamed.DensityUtil;

public class VideoItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private boolean hasFoot;

    public VideoItemDecoration(Context context, boolean hasFoot) {
        this.context = context;
        this.hasFoot = hasFoot;
    }

    /**
     * The last row holds the last childCount % spanCount items, or a whole span when that is 0. For
     * example, 7 items with span 2 give 7 - 1 = 6, so only position 6 qualifies, and 8 items give
     * 8 - 2 = 6. Layout managers other than the two grids always give false.
     */
    private boolean isLastRaw(RecyclerView recyclerView, int position, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastRowStart = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);

        if (layoutManager instanceof GridLayoutManager) {
            if (position >= lastRowStart)
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (position >= lastRowStart)
                    return true;
            } else {
                // Horizontal staggered grids treat the end of each span group as last; for
                // example, span 2 gives positions 1, 3 and 5.
                if ((position + 1) % spanCount == 0)
                    return true;
            }
        }

        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getAdapter() is dereferenced without a null check, so an adapter must be attached before
        // layout.
        int childCount = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        // The column comes from position parity with a fixed span of 2. For example, position 5 is
        // odd, so it sits in the right column and gets its 20dp gap on the left.
        if (position % 2 == 0) {
            if (!isLastRaw(parent, position, 2, childCount)) {
               outRect.set(0, 0, DensityUtil.dpToPx(context, 20), DensityUtil.dpToPx(context, 24));
            } else if (!hasFoot) {
                outRect.set(0, 0, DensityUtil.dpToPx(context, 20), 0);
            }
        } else {
            if (!isLastRaw(parent, position, 2, childCount)) {
                outRect.set(DensityUtil.dpToPx(context, 20), 0, 0, DensityUtil.dpToPx(context, 24));
            } else if (!hasFoot) {
                outRect.set(DensityUtil.dpToPx(context, 20), 0, 0, 0);
            }
        }
    }

}
