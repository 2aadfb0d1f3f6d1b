/*
 * Tells the owner when a list being scrolled down shows its last item: each downward scroll is
 * checked, and onLoadNextPage, which does nothing here, is the hook a subclass overrides to load
 * more.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadNextPage when a list with a LinearLayoutManager is scrolled down to its last item.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 20 items, a visible position 19 meets 19 >= 19. This keeps firing on each further
        // downward scroll while the last item stays visible.
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    public void onLoadNextPage(View view) {
    }
}
