/*
 * Handles the subscribe command: a "status" parameter equal to "ok", ignoring case, posts
 * CloudPlanRefreshEvent(true) on the default EventBus, while any other or missing status does
 * nothing.
 */
package net.jalvinex.wansviewplus.command

import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import unnamed.CloudPlanRefreshEvent
import org.greenrobot.eventbus.EventBus

class CmdSubscribe : Command {
    override fun name(): String {
        return CMD_SUBSCRIBE
    }
    override fun execute(parameters: MutableMap<String, Any>?, callback: ICallbackMain2StoreInterface?) {
        val status = parameters?.get("status")?.toString()

        if (status!=null && status.equals("ok",true)) {
            EventBus.getDefault().post(CloudPlanRefreshEvent(true))
        }
    }
}
