/*
 * Answers "getUserInfo" with one JSON object describing the account, app, locale, tracking
 * settings, devices and cloud orders. It turns each cached device into a CmdDeviceInfoBean and
 * resolves the dark-mode setting to one of two AppCompatDelegate values. It then fills a
 * UserInfoBean positionally and sends its Gson form back under the caller's callback name. Nothing
 * is built unless both a callback name and a callback are present.
 */
package net.jalvinex.wansviewplus.command

import android.app.UiModeManager
import android.content.Context
import android.os.RemoteException
import androidx.appcompat.app.AppCompatDelegate
import com.google.gson.Gson
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.CmdDeviceInfoBean
import net.jalvinex.wansviewplus.support.core.bean.UserInfoBean
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager
import unnamed.AppEnvironment
import unnamed.DarkModeHelper
import unnamed.DebugLog

/**
 * 获取App用户Token、地域等固定信息
 */
class CmdGetUserInfo : Command {

    override fun name(): String {
        return CMD_GET_USER_INFO
    }

    override fun execute(
        parameters: MutableMap<String, Any>?,
        callback: ICallbackMain2StoreInterface?
    ) {
        DebugLog.infoTagged(TAG, Gson().toJson(parameters))

        val callbackName = parameters?.get("callbackname")?.toString()
        if (callbackName != null && callback != null) {
            val cameraList = MainApplication.getApplication().deviceCache.allDevices
            val list = mutableListOf<CmdDeviceInfoBean>()
            // Each cached device gives one entry, in cache order. A null alias, product name,
            // vendor code or protection-plan order id becomes "", so those JSON fields are always
            // strings.
            cameraList.forEach {
                list.add(
                    CmdDeviceInfoBean(
                        it.deviceId,
                        it.deviceType,
                        it.conStatus,
                        it.conType,
                        it.is4GCamera(),
                        it.aliasName ?: "",
                        it.prodName ?: "",
                        it.vendorCode ?: "",
                        it.isCloudInService(),
                        it.isBirdFeeder(),
                        it?.protectionPlan?.orderId ?: ""
                    )
                )
            }

            val uiModeManager =
                MainApplication.getApplication().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // The stored value is reduced to MODE_NIGHT_YES or MODE_NIGHT_NO. A stored 0 follows
            // the system UiModeManager setting, a stored MODE_NIGHT_YES stays YES, and any other
            // value becomes NO. For example, stored 0 with the system in
            // UiModeManager.MODE_NIGHT_AUTO gives NO, because only MODE_NIGHT_YES counts as night.
            var darkMode = DarkModeHelper.getDarkMode(MainApplication.getApplication())
            // 为0时按系统夜间模式判断
            darkMode = if (darkMode == 0) {
                if (uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES) {
                    AppCompatDelegate.MODE_NIGHT_YES
                } else {
                    AppCompatDelegate.MODE_NIGHT_NO
                }
            } else if (darkMode == AppCompatDelegate.MODE_NIGHT_YES) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
            // The arguments are positional and must stay in the UserInfoBean constructor order.
            // Without account info, region and node name fall back to "us". A missing registration
            // time, uid or tracked UAC events fall back to "".
            val infoBean = UserInfoBean(
                AccountManager.getCurrentAccount(),
                "wansview",
                AppEnvironment.getAppVersion(),
                "WVC",
                AccountManager.getCurrentAccountInfo()?.region ?: "us",
                MainApplication.getApplication().localInfo.appLang,
                MainApplication.getApplication().localInfo.timeZone,
                AccountManager.getCurrentAccountAccessToken(),
                AccountManager.getCurrentSignToken(),
                WebUrls.cloudAgreementUrl ?: "",
                list,
                MainApplication.getApplication().orderStatus,
                AccountManager.getCurrentAccountInfo()
                    ?.nodeName ?: "us",
                AccountManager.getCurrentRegTime() ?: "",
                darkMode,
                true,
                AccountManager.getCurrentAccountUid() ?: "",
                PostHogManager.getTrackUacEvents() ?: "",
                PostHogManager.getTrackHost(),
                PostHogManager.getTrackApiKey(),
                WebUrls.helpFaqUrl,
                WebUrls.aiAssistantUrl,
                MainApplication.getApplication().cloudDataManage.orders.orders
            )
            // This logs the app-wide default night mode, which can differ from the darkMode value
            // sent to the page.
            DebugLog.debug("CmdGetUserInfo", "${AppCompatDelegate.getDefaultNightMode()}")
            val jsonStr = Gson().toJson(infoBean)
            try {
                // A RemoteException from the callback is printed and not rethrown.
                callback.onResult(callbackName, jsonStr)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }
}
