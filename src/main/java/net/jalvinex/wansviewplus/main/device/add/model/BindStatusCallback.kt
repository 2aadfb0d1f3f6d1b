/*
 * Resolves a device config URL from a bind-status reply and hands it to a suspended coroutine.
 * onSuccess casts the reply and passes it to resolveDeviceConfigUrl. Every path, including onFail,
 * resumes with a success value, so callers must treat an empty string as failure.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import android.text.TextUtils
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.network2.model.bean.BindStatusBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiCallback

class BindStatusCallback(
    private val continuation: CancellableContinuation<String>
) : ApiCallback<Any> {

    fun resolveDeviceConfigUrl(result: BindStatusBean?) {
        if (result?.retCode == 0) {
            var configs = ""
            if (!TextUtils.isEmpty(result.context)) {
                val jsonObject = result.context
                // Removing every backslash lets an escaped payload such as {\"config\":{}} parse,
                // but it also strips any backslash inside values.
                val subObject = jsonObject.replace("\\", "")
                try {
                    // A missing "config" key throws here, and the catch leaves configs empty.
                    val objects: JSONObject = JSONObject(subObject).getJSONObject("config")
                    var sdcName = ""
                    if (objects.has("sdcName")) {
                        sdcName = objects["sdcName"] as String
                    }
                    configs = MainApplication.getApplication().getDeviceConfigUrl(sdcName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            continuation.resumeWith(kotlin.Result.success(configs))
        } else {
            continuation.resumeWith(kotlin.Result.success(""))
        }
    }

    override fun onFail(errorCode: Int, msg: String) {
        continuation.resumeWith(kotlin.Result.success(""))
    }

    override fun onSuccess(result: Any) {
        resolveDeviceConfigUrl(result as BindStatusBean)
    }
}
