/*
 * Builds a small add-device tile by inflating ItemAddDeviceAjSmallBinding and copying an
 * AddDeviceViewModel's icon resource, tittle and tips into ivModel, tvTitle and tvTips; a tap on
 * the root does nothing here.
 */
package net.jalvinex.wansviewplus.main.device.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import net.jalvinex.base.customview.BaseCustomView
import net.jalvinex.wansviewplus.AddDeviceViewModel
import net.jalvinex.wansviewplus.databinding.ItemAddDeviceAjSmallBinding

class AddDeviceAjViewSmall(context: Context): BaseCustomView<ItemAddDeviceAjSmallBinding, AddDeviceViewModel>(context) {

    override fun onRootClick(view: View) {

    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ItemAddDeviceAjSmallBinding {
        // Passing false leaves the inflated layout unattached, so parent only supplies its layout
        // parameters.
        return ItemAddDeviceAjSmallBinding.inflate(inflater, parent, false)!!
    }

    override fun setDataToView(data: AddDeviceViewModel) {
        (mDataBinding as ItemAddDeviceAjSmallBinding).run {
            ivModel.setImageResource(data.iconRes)
            tvTitle.text = data.tittle
            tvTips.text = data.tips
        }
    }
}
