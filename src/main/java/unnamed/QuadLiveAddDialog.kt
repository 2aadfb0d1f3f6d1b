/*
 * Fills the list once, during construction, so setGroupData alone does not filter it. refresh()
 * must run after the group is set to leave out its cameras. Tapping a row passes the device id to
 * the callback but does not dismiss the dialog.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogQuadAddBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.adapter.DeviceQuadAddAdapter
import net.jalvinex.wansviewplus.main.device.group.GroupInfoData
import net.jalvinex.wansviewplus.support.core.device.Camera

/**
 * Picks the camera for an empty slot of the quad screen (dialog_quad_add): the account's cameras
 * that are not in the group yet; "none" shows when there are none.
 */
class QuadLiveAddDialog(activity: Activity) : Dialog(activity, R.style.NoTitleDialog) {

    interface Callback {
        fun onDeviceSelected(deviceId: String)
    }

    private val binding = DialogQuadAddBinding.inflate(layoutInflater)
    private val adapter = DeviceQuadAddAdapter(activity)
    private var groupData: GroupInfoData? = null
    private var callback: Callback? = null

    init {
        binding.rvDevices.layoutManager = LinearLayoutManager(activity)
        binding.rvDevices.adapter = adapter
        binding.ivClose.setOnClickListener { dismiss() }
        // The lambda reads callback only when a row is tapped, so setCallback may be called after
        // construction.
        adapter.setListener { deviceId -> callback?.onDeviceSelected(deviceId) }
        refresh()
    }

    fun setGroupData(groupData: GroupInfoData?) {
        this.groupData = groupData
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** Lists again the cameras that can be added (gateways are no cameras to watch). */
    fun refresh() {
        // Without group data nothing is left out, so every non-gateway camera is listed.
        val placed = groupData?.dids?.map { it.did }?.toSet() ?: emptySet()
        // Example: cameras A and B plus gateway G, with A already in the group, list only B.
        val cameras: List<Camera> = MainApplication.getApplication().deviceCache.devices
            .filter { !it.isGW && it.deviceId !in placed }
        adapter.setData(cameras.toMutableList())
        // Exactly one of the empty view and the list is visible.
        binding.llDeviceNone.visibility = if (cameras.isEmpty()) View.VISIBLE else View.GONE
        binding.rvDevices.visibility = if (cameras.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
