/*
 * Shows Bluetooth scan results as a diffed list, each row with a model icon, a name, the device id
 * and a pair button whose taps go to onBluetoothItemCallback. Submitted lists are compared through
 * BluetoothDiffer, so only changed rows are rebound. itemType selects both the inflated layout and
 * how the name is filled. Holders that already exist keep the layout they were inflated with, so
 * itemType has to be set before rows are created.
 */
package net.jalvinex.wansviewplus.main.device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.bluetooth.MyBluetoothDevice
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary

class BluetoothScanAdapter: ListAdapter<MyBluetoothDevice,BluetoothScanAdapter.BluetoothScanHolder>(BluetoothDiffer()) {

    /**
     * A value of 0 selects the scan layout and its name rules. Any other value selects the
     * add-scan layout, which also fills the product name field.
     */
    var itemType = 0

    var onBluetoothItemCallback: BluetoothItemCallback? = null

    override fun onBindViewHolder(holder: BluetoothScanHolder, position: Int) {
       getItem(position).let { item ->
           val iconByType = DeviceInfoDictionary.getIconByType(item.prodName, "", item.vendor)
           val originNameResByDevice =
               DeviceInfoDictionary.getOriginNameResByDevice(item.prodName, item.vendor)
           holder.model.setImageResource(iconByType)
           // With itemType 0, the raw product name is shown only when pro names are in use and the
           // product is not a universal BLE type. In every other case the name looked up from the
           // dictionary is shown.
           if (itemType == 0) {
               if (DeviceInfoDictionary.isUseProName()) {
                   if (DeviceInfoDictionary.isBLEUniversalDeviceType(item.prodName)) {
                       holder.name.text = originNameResByDevice
                   } else {
                       holder.name.text = item.prodName
                   }
               } else {
                   holder.name.text = originNameResByDevice
               }
           } else {
               holder.name.setText(originNameResByDevice)
               holder.prodName.text = item.prodName
           }
           holder.deviceId.text = item.deviceId
           holder.pair.setOnClickListener {
               // Reports the current adapter position together with the item.
               val currentPosition = holder.adapterPosition
               if (currentPosition != RecyclerView.NO_POSITION) {
                   onBluetoothItemCallback?.onItemAction(currentPosition,item)
               }
           }
       }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BluetoothScanHolder {
        return BluetoothScanHolder(
            LayoutInflater.from(parent.context).inflate(
                if (itemType == 0) R.layout.item_bluetooth_scan
                else R.layout.item_bluetooth_add_scan, parent, false)
        )
    }

    /**
     * Rows count as the same device when their deviceId matches and as unchanged when their
     * Bluetooth address matches. Two entries that both lack a device compare as unchanged.
     */
    class BluetoothDiffer: DiffUtil.ItemCallback<MyBluetoothDevice>(){
        override fun areItemsTheSame(
            oldItem: MyBluetoothDevice,
            newItem: MyBluetoothDevice
        ): Boolean {
            return oldItem.deviceId == newItem.deviceId
        }

        override fun areContentsTheSame(
            oldItem: MyBluetoothDevice,
            newItem: MyBluetoothDevice
        ): Boolean {
            return oldItem.device?.address == newItem.device?.address
        }
    }

    inner class BluetoothScanHolder(view: View) : RecyclerView.ViewHolder(view){
        val model: ImageView = view.findViewById(R.id.iv_device_model)!!
        val name: TextView = view.findViewById(R.id.tv_device_name)!!
        val prodName: TextView = view.findViewById(R.id.tv_device_prodName)!!
        val deviceId: TextView = view.findViewById(R.id.tv_device_id)!!
        val pair: AppCompatButton = view.findViewById(R.id.btn_pair)!!
    }

    interface BluetoothItemCallback{
        fun onItemAction(position: Int,device: MyBluetoothDevice)
    }
}
