/*
 * Answers the command that checks for an installed app: when both "callbackname" and the callback
 * are present, it passes the string form of WeChatHelper.isWxInstalled to callback.onResult under
 * that name.
 */
package net.jalvinex.wansviewplus.command

import android.os.RemoteException
import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import unnamed.DebugLog
import unnamed.WeChatHelper

class CmdWxExist : Command {
    override fun name(): String {
        return CMD_WX_Exist
    }

    override fun execute(parameters: MutableMap<String, Any>?, callback: ICallbackMain2StoreInterface?) {
        DebugLog.infoTagged(TAG, Gson().toJson(parameters))
        val callbackName = parameters?.get("callbackname")?.toString()
        if (callbackName!=null&&callback!=null) {
            try {
                val mainApp = MainApplication.getApplication()
                callback.onResult(
                    callbackName,
                    WeChatHelper.isWxInstalled(mainApp).toString()
                )
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }
}
