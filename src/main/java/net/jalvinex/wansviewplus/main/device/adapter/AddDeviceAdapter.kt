/*
 * Shows a list of AddDeviceViewModel entries, each wrapped in a BaseViewHolder around a custom
 * add-device view, and passes taps on an entry to onItemClickListener. Assigning mData redraws the
 * whole list. The row view is picked by brand alone, so all rows in the list use the same small or
 * big view.
 */
package net.jalvinex.wansviewplus.main.device.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.base.recycleview.BaseViewHolder
import net.jalvinex.wansviewplus.AddDeviceViewModel
import net.jalvinex.wansviewplus.main.device.widget.AddDeviceViewBig
import net.jalvinex.wansviewplus.main.device.widget.AddDeviceViewSmall
import unnamed.AppEnvironment

class AddDeviceAdapter: RecyclerView.Adapter<BaseViewHolder>(){

    companion object{
        private const val ADD_DEVICE_VIEW_SMALL = 1

        private const val ADD_DEVICE_VIEW_Big = 2

        private const val ADD_DEVICE_VIEW_AJ_SMALL = 3
    }

    /**
     * Any assignment, null included, triggers a full redraw; with null the list shows no rows
     * because getItemCount falls back to 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    var mData: ArrayList<AddDeviceViewModel>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onItemClickListener: AddDeviceItemClickListener? = null

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    /**
     * The type ignores position: Wansview and Faleemi brands get the small view, other brands the
     * big one, and -1 is returned only when no list is set.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mData != null){
            if (AppEnvironment.isWansviewBrand()|| AppEnvironment.isFaleemiBrand())
                ADD_DEVICE_VIEW_SMALL
            else
                ADD_DEVICE_VIEW_Big
        }else
            -1
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        mData?.let {
            // The entry is looked up by the holder's adapter position rather than the position
            // parameter.
            val data = it[holder.adapterPosition]
            holder.bind(data)
            val customView = holder.customView
            // The action and source view are ignored; the view model reported by the custom view
            // is cast and passed on, so the view must report an AddDeviceViewModel.
            customView.setActionListener { action, view, viewModel ->
                onItemClickListener?.onItemClick(viewModel as AddDeviceViewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType){
            ADD_DEVICE_VIEW_SMALL -> {
                BaseViewHolder(AddDeviceViewSmall(parent.context))
            }
            ADD_DEVICE_VIEW_Big -> {
                BaseViewHolder(AddDeviceViewBig(parent.context))
            }
            else -> BaseViewHolder(AddDeviceViewBig(parent.context))
        }
    }

    interface AddDeviceItemClickListener{
         fun onItemClick(viewModel: AddDeviceViewModel)
    }
}
