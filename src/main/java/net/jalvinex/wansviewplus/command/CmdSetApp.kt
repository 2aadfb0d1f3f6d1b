/*
 * Handles "setApp" only by logging its parameters as JSON. It changes no state and sends nothing
 * back through the callback.
 */
package net.jalvinex.wansviewplus.command

import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import unnamed.DebugLog

/**
 * 只记录参数日志
 */
class CmdSetApp: Command {

    override fun name(): String {
        return CMD_SET_APP
    }

    override fun execute(parameters: MutableMap<String, Any>?, callback: ICallbackMain2StoreInterface?) {
        DebugLog.infoTagged(TAG, Gson().toJson(parameters))
    }
}
