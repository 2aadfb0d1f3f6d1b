/*
 * Handles "startEmail" by building a mailto URI from the "email" parameter. On the main thread it
 * then sends an ACTION_SENDTO intent through startOutsideApp. Without an "email" key, nothing is
 * posted.
 */
package net.jalvinex.wansviewplus.command

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import unnamed.DebugLog

// 启动邮箱
class CmdStartEmail: Command {
    override fun name(): String {
        return CMD_START_EMAIL
    }

    override fun execute(parameters: MutableMap<String, Any>?, callback: ICallbackMain2StoreInterface?) {
        DebugLog.infoTagged(TAG, Gson().toJson(parameters))

        val email = parameters?.get("email")?.toString()
        email?.let { _email ->
            Handler(Looper.getMainLooper()).post {
                val uri: Uri = Uri.parse("mailto:$_email")
                val intent = Intent(Intent.ACTION_SENDTO, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = uri
                startOutsideApp(intent)
            }
        }
    }

}
