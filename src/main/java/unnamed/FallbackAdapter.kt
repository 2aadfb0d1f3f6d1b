package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ItemDeviceUnknowBinding
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import org.greenrobot.eventbus.EventBus

/**
 * The row of a device that no other row type draws (item_device_unknow): its name on the default
 * picture, and a delete button that removes it from the account, or a shared one from this user.
 */
open class FallbackAdapter(private val activity: Activity) : CameraAdapterBase() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FallbackViewHolder(ItemDeviceUnknowBinding.inflate(activity.layoutInflater, parent, false))
    }

    override fun onBindViewHolder(data: Any, position: Int, holder: RecyclerView.ViewHolder) {
        val camera = data as Camera
        val binding = (holder as FallbackViewHolder).binding
        binding.tvName.text = DeviceInfoDictionary.getNameByDevice(camera)
        binding.ivThumbnail.setImageResource(R.drawable.ic_device_default)
        binding.flCoverShare.visibility = if (camera.isShare) View.VISIBLE else View.GONE
        binding.ivDelete.setOnClickListener { confirmDelete(camera) }
    }

    private fun confirmDelete(camera: Camera) {
        val dialog = ConfirmDialog(activity)
        if (camera.isShare) {
            dialog.setMessage(activity.getString(R.string.tip_delete_shared_camera))
        }
        dialog.setOnConfirmListener { delete(camera) }
        dialog.show()
    }

    /** A removed device is announced as CloudStateEvent(deviceId), which the device list takes out. */
    private fun delete(camera: Camera) {
        val deviceId = camera.deviceId
        DialogRegistry.getInstance().showDialog(loadingTag, activity)
        val callback = object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                DialogRegistry.getInstance().dismissDialog(loadingTag, 0)
                EventBus.getDefault().post(CloudStateEvent(deviceId))
            }

            override fun onFail(code: Int, msg: String?) {
                DialogRegistry.getInstance().dismissDialog(loadingTag, 0)
                ToastUtils.show(msg)
            }
        }
        if (camera.isShare) {
            UserApiUnit(activity).deleteShareDevice(deviceId, callback)
        } else {
            DeviceApiUnit(activity).removeDevice(deviceId, camera.deviceType, null, callback)
        }
    }

    class FallbackViewHolder(val binding: ItemDeviceUnknowBinding) : RecyclerView.ViewHolder(binding.root)
}
