/*
 * Builds a small add-device tile from ItemAddDeviceSmallBinding: setDataToView shows the model's
 * icon resource in ivModel and its tittle and tips in tvTitle and tvTips, and root clicks are
 * ignored.
 */
package net.jalvinex.wansviewplus.main.device.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import net.jalvinex.base.customview.BaseCustomView
import net.jalvinex.wansviewplus.AddDeviceViewModel
import net.jalvinex.wansviewplus.databinding.ItemAddDeviceSmallBinding

class AddDeviceViewSmall(context: Context): BaseCustomView<ItemAddDeviceSmallBinding, AddDeviceViewModel>(context) {

    override fun onRootClick(view: View) {

    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ItemAddDeviceSmallBinding {
        return ItemAddDeviceSmallBinding.inflate(inflater, parent, false)!!
    }

    override fun setDataToView(data: AddDeviceViewModel) {
        (mDataBinding as ItemAddDeviceSmallBinding).run {
            ivModel.setImageResource(data.iconRes)
            tvTitle.text = data.tittle
            tvTips.text = data.tips
        }
    }
}
