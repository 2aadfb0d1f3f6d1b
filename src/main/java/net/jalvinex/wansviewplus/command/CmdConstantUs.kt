/*
 * Handles "toContactUs" by logging the parameters and then, on the main thread, loading the store
 * service through AjcServiceLoader. The service is asked to open the contact-us URL with the
 * localized contact-us title. Nothing is ever sent back through the callback.
 */
package net.jalvinex.wansviewplus.command

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import unnamed.AppEnvironment
import unnamed.DebugLog

class CmdConstantUs: Command {

    override fun name(): String {
        return CMD_TO_CONTACT_US
    }

    override fun execute(parameters: MutableMap<String, Any>?, callback: ICallbackMain2StoreInterface?) {
        DebugLog.infoTagged(TAG, Gson().toJson(parameters))

        // Posting to the main looper means execute returns at once and the store activity starts
        // on the main thread, whatever thread called execute.
        Handler(Looper.getMainLooper()).post {
            startContactUsActivity()
        }
    }

    companion object{
        private fun startContactUsActivity() {
            // The service instance is looked up on every call rather than kept in a field.
            val storeService =
                AjcServiceLoader.load<IStoreService?>(IStoreService::class.java)
            storeService!!.startStoreActivity(
                MainApplication.getApplication(),
                AppEnvironment.buildContactUsUrl(""),
                MainApplication.getApplication().getString(R.string.me_contact_us),
                false, false, true
            )
        }
    }
}
