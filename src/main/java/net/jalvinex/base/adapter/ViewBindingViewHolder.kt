package net.jalvinex.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Row holder over a view binding; the adapter hands each item and its position to bindData.
 */
abstract class ViewBindingViewHolder<T>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bindData(data: T, position: Int)
}
