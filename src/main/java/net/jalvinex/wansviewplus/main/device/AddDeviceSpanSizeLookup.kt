/*
 * Title entries of dataList take 3 grid spans and all others 1, so in a three-span grid each title
 * fills a whole row.
 */
package net.jalvinex.wansviewplus.main.device

import androidx.recyclerview.widget.GridLayoutManager
import net.jalvinex.wansviewplus.main.device.add.config.AddDeviceInfo

class AddDeviceSpanSizeLookup(private val dataList: ArrayList<AddDeviceInfo>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val brandInfo: AddDeviceInfo = dataList[position]
        return if (brandInfo.isTitle) 3 else 1
    }
}
