/*
 * Handles "finish" by logging the parameters and posting a new CloudPlanRefreshEvent on the
 * default EventBus. Subscribers do the actual refresh, and no result goes back through the
 * callback.
 */
package net.jalvinex.wansviewplus.command

import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import org.greenrobot.eventbus.EventBus
import unnamed.CloudPlanRefreshEvent
import unnamed.DebugLog

/**
 * 告知页面需要刷新状态了或关闭当前页
 */
class CmdFinish: Command {

    override fun name(): String {
        return CMD_FINISH
    }

    override fun execute(parameters: MutableMap<String, Any>?, callback: ICallbackMain2StoreInterface?) {
        DebugLog.infoTagged(TAG, Gson().toJson(parameters))

        // 通知刷新订单服务
        EventBus.getDefault().post(CloudPlanRefreshEvent())

    }
}
