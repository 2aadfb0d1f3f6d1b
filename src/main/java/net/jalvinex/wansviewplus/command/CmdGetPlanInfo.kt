/*
 * Hands the latest cloud-storage plan order to the page as JSON. Each instance registers itself on
 * the default EventBus when constructed, so it receives CloudStorageOrderHolder events on the main
 * thread, including one already posted as sticky. Each event stores its orderInfo in planInfo and
 * removes the sticky copy. execute sends the stored info once and then clears it, so a second call
 * with no new event in between sends nothing.
 */
package net.jalvinex.wansviewplus.command

import android.os.RemoteException
import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CloudStorageOrderHolder
import unnamed.DebugLog

/**
 * 获取云存储套餐订单信息
 */
class CmdGetPlanInfo: Command {

    /**
     * Holds the order info from the last event until one execute delivers it; null means nothing
     * is pending.
     */
    private var planInfo: CloudStorageOrderInfo? = null

    init {
        // Registering here is what lets an already-posted sticky holder reach onPlanRefresh
        // without a new post.
        EventBus.getDefault().register(this)
    }

    override fun name(): String {
        return CMD_GET_PLAN_INFO
    }

    override fun execute(parameters: MutableMap<String, Any>?, callback: ICallbackMain2StoreInterface?) {
        DebugLog.infoTagged(TAG, Gson().toJson(parameters))

        val callbackName = parameters?.get("callbackname")?.toString()
        callbackName?.let { name ->
            callback?.let {
                if(planInfo != null) {
                    try {
                        callback.onResult(name, Gson().toJson(planInfo))
                        // The field is cleared only after onResult returns. If the callback throws
                        // RemoteException, the info stays and the next call tries again.
                        planInfo = null
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPlanRefresh(event: CloudStorageOrderHolder) {
        this.planInfo = event.orderInfo
        // Removing the sticky event keeps it from being delivered again to instances registered
        // later.
        val eventInfo = EventBus.getDefault().getStickyEvent(CloudStorageOrderHolder::class.java)
        eventInfo?.let {
            //Better check that an event was actually posted before
            EventBus.getDefault().removeStickyEvent(eventInfo)
        }
    }
}
