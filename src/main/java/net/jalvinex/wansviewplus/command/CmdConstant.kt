/*
 * Holds the log tag and the command-name strings shared by the command classes. It also has one
 * helper that starts an outside activity and catches ActivityNotFoundException, so a missing
 * handler app only produces a log line.
 */
package net.jalvinex.wansviewplus.command

import android.content.ActivityNotFoundException
import android.content.Intent
import net.jalvinex.wansviewplus.main.application.MainApplication
import unnamed.DebugLog

/**
 * Every shown command logs its incoming parameters under this tag.
 */
const val TAG = "Command_log"
/**
 * Each shown command class returns one of these strings from name().
 */
const val CMD_DEVICE_INFO = "getDeviceInfo"
const val CMD_FINISH = "finish"
const val CMD_WX_Exist = "wxExist"
const val CMD_START_URL = "startUrl"
const val CMD_START_EMAIL = "startEmail"
const val CMD_SET_APP = "setApp"
const val CMD_SUBSCRIBE = "subscribe"
const val CMD_TO_CONTACT_US = "toContactUs"
const val CMD_JUMP_TO_AI_SETTING = "toSmartSetting"
const val CMD_OPEN_STORE_URL = "openStoreUrl"
const val CMD_GET_USER_INFO = "getUserInfo"
const val CMD_GET_ACTIVITY_INFO = "getActivityInfo"
const val CMD_ADD_DEVICE = "addDevice"
const val CMD_GET_PLAN_INFO = "getPlanInfo"

/** Starts another app's screen for a page command; with no app to open the intent, a log line tells of it. */
fun startOutsideApp(intent: Intent) {
    try {
        // The activity is started from the application context, so the shown callers set
        // FLAG_ACTIVITY_NEW_TASK on the intent first.
        MainApplication.getApplication().startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        DebugLog.infoTagged(TAG, "no activity to handle ${intent.action}: ${e.message}")
    }
}
