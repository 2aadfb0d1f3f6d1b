/*
 * Binds one camera to a cloud storage order. A tap in the compose device list checks that the
 * intent's order id exists in the cached orders and asks the server to bind. It then refreshes
 * that device's info, posts refresh events and opens guardian project setup. The progress dialog
 * shown before binding is dismissed on each failure and on final success. order is set by
 * checkOrder and later passed to the setup screen, so checkOrder must run first.
 */
package net.jalvinex.wansviewplus.main.cloud

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.GuardianProjectSetActivity
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ApiCallback
import unnamed.CloudPlanRefreshEvent
import unnamed.DebugLog
import unnamed.MainUi
import unnamed.ValueHolder
import org.greenrobot.eventbus.EventBus

class CloudAddActivity : BaseAppActivity() {

    private lateinit var orderId: String
    /**
     * Filled by checkOrder; null means the order id was not found.
     */
    private var order: CloudStorageOrderBean.CloudStorageOrder? = null

    companion object {
        fun launch(context: Context, orderId: String) {
            val intent = Intent(context, CloudAddActivity::class.java)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" through toString instead of throwing.
        orderId = intent.getStringExtra("orderId").toString()
        val cameraList = MainApplication.getApplication().deviceCache.cloudCanAddDevice
        setContent {
            // Both exit callbacks just finish; the last callback receives the tapped camera.
            MainUi(cameraList, { finish() }, { finish() }, {
                DebugLog.infoTagged(TAG, it.deviceId)
                checkOrder(it)
            })
        }
    }

    private fun checkOrder(it: Camera) {
        val data = MainApplication.getApplication().cloudDataManage.orders
        val list = data.orders
        // Reset so a match from an earlier tap cannot carry over to this one.
        order = null
        for (cloudStorageOrder in list) {
            if (cloudStorageOrder._id == this.orderId) {
                order = cloudStorageOrder
                break
            }
        }
        // With an unknown order id, nothing happens and no dialog is shown.
        if (order != null) {
            cloudAdd(orderId, it.deviceId)
        }
    }

    private fun cloudAdd(orderId: String, deviceId: String) {
        progressDialogManager.showDialog(TAG, this)
        val cloudStorageApiUnit = CloudStorageApiUnit(this)
        val list = arrayListOf<String>()
        list.add(deviceId)
        // A one-element list is sent, so each tap binds exactly one device.
        cloudStorageApiUnit.bindDevicesToOrder(orderId, list, object : ApiCallback<Any> {
            // Only the dialog is dismissed; the screen stays open for another try.
            override fun onFail(errorCode: Int, message: String?) {
                progressDialogManager.dismissDialog(TAG, 1)
            }

            override fun onSuccess(data: Any?) {
                updateDevice(deviceId)
            }
        })
    }

    private fun updateDevice(deviceId: String) {
        // The device's gatewayUrl picks where its info is fetched from.
        val device = MainApplication.getApplication().deviceCache.get(deviceId)
        val deviceApiUnit = DeviceApiUnit(this)
        deviceApiUnit.fetchDeviceInfos(
            device.gatewayUrl, listOf(deviceId), CloudAddCallback(deviceId, this)
        )
    }

    /**
     * A nested class, not an inner one, so it reaches the activity's TAG and dialog manager only
     * through the reference it is given.
     */
    class CloudAddCallback constructor(
        private val deviceId: String,
        private val activity: CloudAddActivity
    ) : ApiCallback<Any> {
        override fun onFail(errorCode: Int, message: String?) {
            activity.progressDialogManager.dismissDialog(
                activity.TAG,
                1
            )
        }

        override fun onSuccess(data: Any?) {
            handleDevicesInfo(data as DevicesInfosBean?)
        }

        private fun handleDevicesInfo(data: DevicesInfosBean?) {
            // Events are posted before the dialog closes, so listeners learn of the device and the
            // plan refresh first.
            EventBus.getDefault().post(ValueHolder(deviceId))
            EventBus.getDefault().post(CloudPlanRefreshEvent(true))

            activity.progressDialogManager.dismissDialog(
                activity.TAG,
                1
            )
            // order must still hold the matched order here, because the setup screen receives it.
            activity.startGuardianProjectSet(deviceId)
            activity.finish()
        }
    }

    private fun startGuardianProjectSet(deviceId: String) {
        val intent = Intent(this, GuardianProjectSetActivity::class.java).apply {
            putExtra("deviceId", deviceId)
            putExtra("isAdd", true)
            putExtra("CloudStorageOrder", order)
        }
        startActivityForResult(intent, 10)
    }
}
