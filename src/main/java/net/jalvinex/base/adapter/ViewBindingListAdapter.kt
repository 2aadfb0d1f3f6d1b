/*
 * Routes RecyclerView's three adapter calls to subclass hooks: getItemViewType asks layoutId,
 * onCreateViewHolder passes that id to provideViewHolder, and onBindViewHolder hands the holder
 * its item and position.
 */
package net.jalvinex.base.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * List adapter whose view type is the layout id that layoutId gives for the position.
 */
abstract class ViewBindingListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, ViewBindingViewHolder<T>>(diffCallback) {

    abstract fun layoutId(position: Int): Int

    abstract fun provideViewHolder(parent: ViewGroup, viewType: Int): ViewBindingViewHolder<T>

    /**
     * The layout id doubles as the view type, so rows with equal layout ids reuse each other's
     * holders.
     */
    override fun getItemViewType(position: Int): Int = layoutId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingViewHolder<T> =
        provideViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: ViewBindingViewHolder<T>, position: Int) {
        holder.bindData(getItem(position), position)
    }
}
