/*
 * Answers "getActivityInfo" with the activity policy of the application's cached cloud orders. The
 * policy is wrapped in a one-element list inside ActivityPolicyBean and serialized with Gson.
 */
package net.jalvinex.wansviewplus.command

import android.os.RemoteException
import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.ActivityPolicyBean
import unnamed.DebugLog

class CmdGetActivityInfo : Command {

    override fun name(): String {
        return CMD_GET_ACTIVITY_INFO
    }

    override fun execute(
        parameters: MutableMap<String, Any>?,
        callback: ICallbackMain2StoreInterface?
    ) {
        DebugLog.infoTagged(TAG, Gson().toJson(parameters))

        val callbackName = parameters?.get("callbackname")?.toString()
        // Nothing is read or sent unless both a callback name and a callback are present.
        if (callbackName != null && callback != null) {
            val orderBean = MainApplication.getApplication().getCloudDataManage().getOrders()

            val jsonStr = Gson().toJson(ActivityPolicyBean(listOf(orderBean.activityPolicy)))
            try {
                // A RemoteException from the callback is printed and not rethrown, so execute
                // still returns normally.
                callback.onResult(callbackName, jsonStr)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }
}
