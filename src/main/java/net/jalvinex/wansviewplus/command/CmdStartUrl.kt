/*
 * Handles a store command that opens a URL. execute logs the parameters, reads "url" and "mode",
 * and hands handleUrl to the main thread. handleUrl marks links containing "buy" with an event and
 * an analytics count, then opens the url either outside the app or in the store page.
 */
package net.jalvinex.wansviewplus.command

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import unnamed.AnalyticsTracker
import unnamed.CloudBuyStatusEvent
import unnamed.DebugLog
import org.greenrobot.eventbus.EventBus

class CmdStartUrl : Command {
    override fun name(): String {
        return CMD_START_URL
    }

    override fun execute(parameters: MutableMap<String, Any>?, callback: ICallbackMain2StoreInterface?) {
        DebugLog.infoTagged(TAG, Gson().toJson(parameters))
        val url = parameters?.get("url")?.toString()
        val mode = parameters?.get("mode")?.toString()
        if (url != null) {
            // Posting to the main looper runs handleUrl on the main thread whichever thread
            // execute is called from; a missing url ends the command with nothing done.
            Handler(Looper.getMainLooper()).post {
                handleUrl(url, mode)
            }
        }
    }

    private fun handleUrl(url: String, mode: String?) {
        // This is a plain substring match, so "buy" anywhere in the url, even in a query, counts.
        if (url.contains("buy")) {
            EventBus.getDefault().post(CloudBuyStatusEvent(false))
            AnalyticsTracker.getInstance(MainApplication.getApplication())
                .record(AnalyticsTracker.BUY_URL_OPENED, 1)
        }

        // mode 为 "1" 时交给系统打开，否则在商城页中打开
        if (TextUtils.equals("1", mode)) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startOutsideApp(intent)
        } else {
            val service = AjcServiceLoader.load(IStoreService::class.java)
            service.startStoreActivity(MainApplication.getApplication(), url, null, false, false, true)
        }
    }
}
