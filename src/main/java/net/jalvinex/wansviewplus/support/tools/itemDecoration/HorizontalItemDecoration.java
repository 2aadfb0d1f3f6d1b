/*
 * Spaces the items of a horizontal list: 8dp on each side between items, widened to 24dp on the
 * outer edge of the first and last adapter items.
 */
package net.jalvinex.wansviewplus.support.tools.itemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtil;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int SPACE24 = 0;
    private int SPACE8 = 0;

    public HorizontalItemDecoration(Context context) {
        SPACE24 = DensityUtil.dpToPx(context, 24);
        SPACE8 = DensityUtil.dpToPx(context, 8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() != null) {
            int mAdapterCount = parent.getAdapter().getItemCount();
            int childPosition = parent.getChildAdapterPosition(view);

            // With a single item, position 0 takes this first branch, so it gets 24dp on the left
            // but only 8dp on the right. Nothing is set when the adapter is null.
            if (childPosition == 0) {
                outRect.set(SPACE24, 0, SPACE8, 0);
            } else if (childPosition == (mAdapterCount - 1)) {
                outRect.set(SPACE8, 0, SPACE24, 0);
            } else {
                outRect.set(SPACE8, 0, SPACE8, 0);
            }
        }
    }
}
