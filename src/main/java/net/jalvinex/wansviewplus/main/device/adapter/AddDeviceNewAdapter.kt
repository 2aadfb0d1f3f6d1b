/*
 * Builds a sectioned list from AddDeviceInfo entries. Entries flagged isTitle render as a heading
 * row showing the device type, and the rest render as a card with a model image, an optional
 * brand, a product name and a new badge. getItemViewType gives each row's kind. onCreateViewHolder
 * uses that kind to inflate the matching layout, and onBindViewHolder uses it to cast the holder
 * and fill it. Tapping a card hands its entry to onItemClickListener.
 */
package net.jalvinex.wansviewplus.main.device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.config.AddDeviceInfo
import unnamed.AppEnvironment
import unnamed.hide
import unnamed.show

class AddDeviceNewAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ADD_DEVICE_VIEW_ITEM = 1

        private const val ADD_DEVICE_VIEW_TITLE = 2
    }

    /**
     * Reports the whole list as changed, since the new list may be longer or shorter than the old.
     */
    var mData: ArrayList<AddDeviceInfo>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClickListener: AddDeviceNewItemClickListener? = null

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    /**
     * For example, a list of [title, item, item] yields types 2, 1, 1, giving one heading followed
     * by two cards.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mData != null) {
            if (mData!![position].isTitle)
                ADD_DEVICE_VIEW_TITLE
            else
                ADD_DEVICE_VIEW_ITEM
        } else -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatching on holder.itemViewType keeps the cast below in step with the holder that
        // onCreateViewHolder built for that type.
        if (holder.itemViewType == ADD_DEVICE_VIEW_ITEM) {
            val viewItem = holder as AddDeviceViewItem
            val data = mData?.get(position)
            // model image
            data?.pairModelRes?.let {
                viewItem.model.setImageResource(it)
            }
            // isNew
            if (data != null) {
                if (data.isNew) {
                    viewItem.new.show()
                } else
                    viewItem.new.hide()
            }

            val isWansViewBrand = AppEnvironment.isWansviewBrand()
            // Under the Wansview brand the brand label is never set here, so it keeps whatever the
            // inflated layout or an earlier binding left in it.
            if (!isWansViewBrand) {
                // brand
                val brand = data?.brand ?: ""
                viewItem.brand.text = brand
            }
            // prod
            viewItem.prodName.text = mData?.get(position)?.prodName ?: ""
            // card click listener
            viewItem.card.setOnClickListener {
                onItemClickListener?.onItemClick(data!!)
            }
        } else if (holder.itemViewType == ADD_DEVICE_VIEW_TITLE) {
            mData?.let {
                val data = mData?.get(position)
                (data?.deviceType)?.let {
                    val viewTitle = holder as AddDeviceViewTitle
                    viewTitle.title.setText(it)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ADD_DEVICE_VIEW_TITLE -> {
                // 设备类型
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_add_device_item_title, parent, false)
                AddDeviceViewTitle(view)
            }
            ADD_DEVICE_VIEW_ITEM -> {
                // 设备型号
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_device_item, parent, false)
                AddDeviceViewItem(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_add_device_item_title, parent)
                AddDeviceViewTitle(view)
            }
        }
    }


    /**
     * Each view lookup is forced non-null, so any layout given to this holder must contain all
     * five ids or creation throws.
     */
    class AddDeviceViewItem(view: View) : RecyclerView.ViewHolder(view) {
        val model: ImageView = view.findViewById(R.id.iv_device_model)!!
        val brand: TextView = view.findViewById(R.id.tv_device_brand)!!
        val prodName: TextView = view.findViewById(R.id.tv_device_prod)!!
        val card: FrameLayout = view.findViewById(R.id.card)!!
        val new: ImageView = view.findViewById(R.id.iv_new)!!
    }

    class AddDeviceViewTitle(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)!!
    }

    interface AddDeviceNewItemClickListener {
        fun onItemClick(info: AddDeviceInfo)
    }

}
