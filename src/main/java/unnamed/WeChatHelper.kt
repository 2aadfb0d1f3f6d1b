package unnamed

import android.app.Activity
import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import net.jalvinex.wansviewplus.R

/**
 * WeChat sign-in through the WeChat SDK. The app id is the one the WXEntryActivity callbacks use.
 * The answer comes back to WXEntryActivity, which posts a LoginEvent with the union id.
 */
object WeChatHelper {
    private const val APP_ID = ""

    fun isWxInstalled(context: Context): Boolean =
        WXAPIFactory.createWXAPI(context, APP_ID, false).isWXAppInstalled

    /** Asks WeChat for an auth code; without WeChat on the device the user is told so. */
    fun startWxLogin(activity: Activity) {
        val api = WXAPIFactory.createWXAPI(activity, APP_ID, false)
        if (!api.isWXAppInstalled) {
            ToastUtils.show(R.string.login_wechat_not_installed)
            return
        }
        api.registerApp(APP_ID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = activity.packageName
        api.sendReq(req)
    }
}
