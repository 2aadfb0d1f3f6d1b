/*
 * Handles the "addDevice" command. It logs the parameters and, when an old order id is given, asks
 * CloudStorageApiUnit to cancel that order. It then either refreshes the cloud-storage state of
 * one device or reloads the order list and may show AgreementActiveDialog. The branch below does
 * not wait for the cancel request, and both cancel callbacks ignore the outcome.
 */
package net.jalvinex.wansviewplus.command

import android.text.TextUtils
import com.google.gson.Gson
import net.jalvinex.network2.model.bean.UpdateBean
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import unnamed.AgreementActiveDialog
import unnamed.ApiCallback
import unnamed.CloudStorageLoader
import unnamed.CloudStorageOrderHelper
import unnamed.DebugLog

class CmdAddDevice : Command {
    override fun name(): String {
        return CMD_ADD_DEVICE
    }

    override fun execute(parameters: MutableMap<String, Any>?, callback: ICallbackMain2StoreInterface?) {
        DebugLog.infoTagged(TAG, Gson().toJson(parameters))

        val orderId = parameters?.get("orderId")?.toString()
        val bindDeviceOrder = parameters?.get("bindDeviceOrder") as? Boolean
        val deviceId = parameters?.get("deviceId")?.toString()
        val oldOrderId = parameters?.get("oldOrderId")?.toString()
        val orderBind = bindDeviceOrder ?: false

        // 先取消旧订单
        if(!TextUtils.isEmpty(oldOrderId)) {
            val cloudStorageApiUnit = CloudStorageApiUnit(MainApplication.getApplication())
            cloudStorageApiUnit.cancelOrder(oldOrderId, object : ApiCallback<UpdateBean> {

                override fun onSuccess(model: UpdateBean?) {

                }
                override fun onFail(errCode: Int, errMsg: String?) {

                }
            })
        }

        // The device refresh runs only when a device id is present and bindDeviceOrder is true.
        // For example, deviceId "abc" with bindDeviceOrder missing takes the order-list branch
        // instead.
        if (!TextUtils.isEmpty(deviceId) && orderBind) {
            // 已经绑定订单，刷新设备服务状态
            CloudStorageLoader.INSTANCE.refreshDeviceCloudStorage(deviceId ?: return)
        } else {
            // 查询是否有“新”订单，并刷新页面提示框
            MainApplication.getApplication().cloudDataManage.loadOrders(object : CloudStorageOrderHelper.OrderListCallback {
                override fun onFail(errCode: Int, msg: String?) {

                }

                override fun onOrderList(model: CloudStorageOrderBean?) {
                    if(model?.orders != null) {
                        val isExistNewOrder = model.orders.any {
                            // An order counts as new only when its status is exactly "3" and its
                            // paypal agreementState equals "Active" with the same case.
                            TextUtils.equals(it.status, "3") && it.paypal.agreementState.equals("Active")
                        }
                        if(isExistNewOrder) {
                            showDialog()
                        }
                    }
                }
            })
        }

    }

    private fun showDialog() {
        // No dialog is shown when there is no latest activity to attach it to.
        MainApplication.getApplication().latestActivity?.let { context ->
            val dialog = AgreementActiveDialog(context)
            dialog.show()
        }
    }
}
