/*
 * Answers "getDeviceInfo" by looking the given device id up in the application device cache. It
 * sends selected fields of the cached camera back as a JSON string under the caller's callback
 * name. Keys are renamed for the page; for example, deviceId goes out as "did".
 */
package net.jalvinex.wansviewplus.command

import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import org.json.JSONObject
import unnamed.DebugLog

/**
 * 获取当前设备详情数据
 */
class CmdDeviceInfo: Command {

    override fun name(): String {
        return CMD_DEVICE_INFO
    }

    override fun execute(parameters: MutableMap<String, Any>?, callback: ICallbackMain2StoreInterface?) {
        DebugLog.infoTagged(TAG, Gson().toJson(parameters))

        val deviceId = parameters?.get("deviceId")?.toString()
        val callbackName = parameters?.get("callbackname")?.toString()
        // The device id may be null or unknown, and then camera is null.
        val camera = MainApplication.getApplication().deviceCache.get(deviceId)

        // With org.json, putting a null value removes that key. An unknown device therefore yields
        // "{}", and a camera without a time config simply omits devTzName.
        val jsonObject = JSONObject()
        jsonObject.put("did", camera?.deviceId)
        jsonObject.put("devGatewayUrl", camera?.devGatewayUrl)
        jsonObject.put("devCloudStorUrl", camera?.devCloudStorUrl)
        jsonObject.put("devCloudStorUrl", camera?.devCloudStorUrl)
        jsonObject.put("devVendorCode", camera?.vendorCode)
        jsonObject.put("devTzName", camera?.timeConfig?.tzName)
        jsonObject.put("devType", camera?.deviceType)
        jsonObject.put("devContinent", camera?.continent)
        jsonObject.put("devCountry", camera?.country)
        jsonObject.put("devProdName", camera?.prodName)
        // The callback name is read from the lowercase key "callbackname".
        callback?.onResult(callbackName, jsonObject.toString())
    }
}
