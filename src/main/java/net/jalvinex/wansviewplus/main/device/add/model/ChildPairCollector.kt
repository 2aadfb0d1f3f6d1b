/*
 * Handles pairing results. The string "complete" ends pairing with callback code 2. Any other
 * string is taken as a device id and looked up in the application's device cache. A cached camera
 * with a config url increments the shared counter, and every cached camera is added to the model's
 * child list.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ToastUtils

class ChildPairCollector(private val callback: (Int) -> Unit,private val count:Ref.IntRef, private val model: PairDeviceModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if ("complete" == value) {
            //配对完成
            ToastUtils.show("complete")
            callback(2) //结束
        } else {
            //单个配对完成
            val child: Camera? = MainApplication.getApplication().deviceCache[value]
            if (child != null && !TextUtils.isEmpty(child.devConfigUrl)) {
                count.element++
                if (count.element == model.childDevices.size) {
                    callback(1) //所有子设备配对完成
                }
            }
            if (child != null) {
                model.childListCamera.add(child)
            }
        }
    }
}
