package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows can be dragged into a new order (SimpleItemTouchHelperCallback): a row is
 * picked up, moved onto another and let go.
 */
public interface ItemTouchAdapter {

    void onItemSelect(RecyclerView.ViewHolder viewHolder);

    void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
