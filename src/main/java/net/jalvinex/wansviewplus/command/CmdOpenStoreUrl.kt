/*
 * Handles "openStoreUrl" in two steps. It first passes the "country" parameter straight to the
 * analytics tracker. It then opens "url" on the main thread in whichever app handles ACTION_VIEW
 * for it.
 */
package net.jalvinex.wansviewplus.command

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import unnamed.AnalyticsTracker
import unnamed.DebugLog

/**
 * 打开浏览器处理外部链接
 */
class CmdOpenStoreUrl: Command {
    override fun name(): String {
        return CMD_OPEN_STORE_URL
    }

    override fun execute(parameters: MutableMap<String, Any>?, callback: ICallbackMain2StoreInterface?) {
        DebugLog.infoTagged(TAG, Gson().toJson(parameters))

        val url = parameters?.get("url")?.toString()
        val country = parameters?.get("country")?.toString()
        val tracker: AnalyticsTracker = AnalyticsTracker.getInstance(MainApplication.getApplication())
        // The country is set before and regardless of the URL check, so a call without a "url"
        // still updates the tracker, possibly with null.
        tracker.setCountry(country)

        // open the browser
        Handler(Looper.getMainLooper()).post {
            // open the browser
            openBrowser(url)
        }

    }

    private fun openBrowser(url: String?) {
        // A missing URL opens nothing.
        url ?: return
        val uri: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK is needed because startOutsideApp starts from the application context, not from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startOutsideApp(intent)
    }
}
