/*
 * Uses a CustomView, cast to View, as the row's item view, and passes each bound view model to its
 * setData.
 */
package net.jalvinex.base.recycleview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.base.viewmodel.BaseCustomViewModel

import unnamed.CustomView

class BaseViewHolder(val customView: CustomView) : RecyclerView.ViewHolder(customView as View) {
    fun <A : BaseCustomViewModel> bind(item: A) {
        customView.setData(item)
    }
}
