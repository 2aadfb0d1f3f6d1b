/*
 * Connects ItemTouchHelper to an ItemTouchAdapter for vertical reordering only: long-press drag up
 * or down is on unless setDragEnable turns it off, and swiping is always off. Selection, each move
 * and the end of a drag go to the adapter's onItemSelect, onItemMove and onItemClear.
 */
package net.jalvinex.wansviewplus.main.device.widget.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ItemTouchAdapter;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter mAdapter;

    private boolean isDragEnable = true;

    public SimpleItemTouchHelperCallback(ItemTouchAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The adapter's scale reset is skipped whenever clearView arrives while the RecyclerView
        // is computing layout.
        if (!recyclerView.isComputingLayout()) {
            mAdapter.onItemClear(viewHolder);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isDragEnable;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source, target);

        // Returning true tells ItemTouchHelper the item moved, so it keeps tracking the dragged
        // holder at the target's position.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // When a drag ends the idle state comes with a null holder, so only non-idle states reach
        // onItemSelect.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            mAdapter.onItemSelect(viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * isLongPressDragEnabled reads this flag on each long press, so a change takes effect at the
     * next press.
     */
    public void setDragEnable(boolean enable) {
        isDragEnable = enable;
    }
}
