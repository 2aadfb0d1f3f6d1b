/*
 * Handles "toSmartSetting" by posting a start of IntelligentAssistantSettingActivity to the main
 * looper. The activity is started with the application context and the flag true, and the callback
 * receives no result.
 */
package net.jalvinex.wansviewplus.command

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.mine.help.IntelligentAssistantSettingActivity
import unnamed.DebugLog

/**
 * 跳转到智能助手设置页
 */
class CmdJump2AISetting: Command {

    override fun name(): String {
        return CMD_JUMP_TO_AI_SETTING
    }

    override fun execute(parameters: MutableMap<String, Any>?, callback: ICallbackMain2StoreInterface?) {
        DebugLog.infoTagged(TAG, Gson().toJson(parameters))

        // Because this is posted, execute returns before the activity starts, whatever thread
        // called it.
        Handler(Looper.getMainLooper()).post {
            startAiSettingActivity()
        }
    }

    companion object{
        private fun startAiSettingActivity() {
            IntelligentAssistantSettingActivity.start(
                MainApplication.getApplication(),
                true
            )
        }
    }
}
