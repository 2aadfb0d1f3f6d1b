/*
 * Runs a data-recharge flow for a device and its iccid. It opens a management web page directly
 * when the cached SIM config supplies a usable URL. Otherwise it asks the device gateway for one,
 * sending the account email. If the account has no email, a dialog leads to the bind-email screen,
 * and this object subscribes to EventBus so that the returned AccountEmailEvent resumes the
 * gateway request. checkRecharge keeps the activity, device id and iccid in shared fields so that
 * the resumed request can find them later, and the activity is held only weakly.
 */
package net.jalvinex.wansviewplus.support.utils

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import java.lang.ref.WeakReference
import java.util.Locale
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail.Set4GEmailFailActivity
import net.jalvinex.wansviewplus.main.mine.bind.BoundEmailActivity
import net.jalvinex.wansviewplus.support.core.bean.RechargeBean
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.AppEnvironment
import unnamed.BindEmailDialog
import unnamed.AccountEmailEvent
import unnamed.CloudFragmentFactory
import unnamed.DebugLog
import unnamed.DialogRegistry
import unnamed.HttpResponse
import unnamed.ToastUtils
import org.greenrobot.eventbus.EventBus

object RechargeDataCheckUtil {
    /**
     * The reference is weak, so a pending email event does not keep a closed activity alive;
     * receiveEmail checks it before use.
     */
    @JvmField
    var activityRef: WeakReference<Activity>? = null
    /**
     * deviceId and iccid hold the last values passed to checkRecharge and are read back by
     * receiveEmail.
     */
    @JvmField
    var deviceId: String? = null
    @JvmField
    var iccid: String? = null
    /**
     * This flag tracks registration alongside EventBus's own check, and both register and
     * unregister consult it.
     */
    @JvmField
    var eventBusRegistered: Boolean = false

    /**
     * The arguments are stored first so the email-binding path can resume with them later.
     * Example: with no usable URL and no account email, the bind dialog is shown and no request is
     * sent.
     */
    fun checkRecharge(context: Activity, deviceId: String, iccid: String) {
        activityRef = WeakReference(context)
        this.deviceId = deviceId
        this.iccid = iccid
        val webMgtUrl = findWebMgtUrl(deviceId)
        if (!TextUtils.isEmpty(webMgtUrl)) {
            CloudFragmentFactory.openUrl(context, webMgtUrl, "", false)
        } else {
            val smsBoundEmail =
                AccountManager.getCurrentAccountInfo()?.email
            if (TextUtils.isEmpty(smsBoundEmail)) {
                showBindEmailDialog(context)
            } else {
                getIccidGatewayUrl(context, deviceId, iccid, smsBoundEmail)
            }
        }
    }

    /**
     * Returns the URL of the first enabled slot, with slot 1 taking precedence. An enabled slot
     * whose verify flag is true yields an empty result, and slot 2 is then not checked. Example:
     * enable1=1 with webMgtUrlVerify1=true gives empty even if slot 2 has a URL.
     */
    fun findWebMgtUrl(deviceId: String): String {
        val camera = MainApplication.getApplication().deviceCache[deviceId]
        val simsConfig = camera?.simsConfig
        return if (simsConfig != null) {
            when {
                simsConfig.enable1 == 1 -> {
                    if (simsConfig.webMgtUrlVerify1) "" else simsConfig.webMgtUrl1
                }
                simsConfig.enable2 == 1 -> {
                    if (simsConfig.webMgtUrlVerify2) "" else simsConfig.webMgtUrl2
                }
                else -> {
                    ""
                }
            }
        } else ""
    }

    fun getIccidGatewayUrl(
        context: Activity,
        deviceId: String,
        iccid: String,
        smsBoundEmail: String?
    ) {
        // The progress dialog is shown before any check, so every exit below dismisses it under
        // the same tag.
        DialogRegistry.getInstance().showDialog("RechargeDataCheckUtil", context)
        val camera = MainApplication.getApplication().deviceCache[deviceId]
        val gatewayUrl = camera?.gatewayUrl
        // Without a cached gateway URL no request can be built, so the dialog is dismissed and the
        // flow stops here.
        if (gatewayUrl.isNullOrEmpty()) {
            DialogRegistry.getInstance().dismissDialog("RechargeDataCheckUtil", 1)
            return
        }
        val jsonObject = JSONObject()
        jsonObject.put("iccid", iccid)
        // The email is lowercased with the default locale before sending, and a null email stays
        // null.
        jsonObject.put("email", smsBoundEmail?.lowercase(Locale.getDefault()))
        jsonObject.put("deviceId", deviceId)
        val url = gatewayUrl + "/v1/iccid-recharge"
        val request = RepoHttp.newPostRequest(url).tag(this)
            .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
        request.execute(object : JsonCallback<ResponseBean<RechargeBean>>() {
            override fun onSuccess(response: HttpResponse<ResponseBean<RechargeBean>>?) {
                DialogRegistry.getInstance().dismissDialog("RechargeDataCheckUtil", 1)
                val rechargeResponse = response?.body()
                // Failure screens are started from the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK.
                val applicationContext = context.applicationContext
                if (rechargeResponse != null && rechargeResponse.isSuccess) {
                    // A successful reply with a URL opens it. A successful reply without one is
                    // handled like a failed reply and shows Set4GEmailFailActivity.
                    if (!TextUtils.isEmpty(rechargeResponse.result.webMgtUrl)) {
                        val result = rechargeResponse.result.webMgtUrl
                        CloudFragmentFactory.openUrl(context, result, "", false)
                    } else {
                        val failIntent =
                            Intent(applicationContext, Set4GEmailFailActivity::class.java)
                        failIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        applicationContext.startActivity(failIntent)
                    }
                } else {
                    val failIntent = Intent(applicationContext, Set4GEmailFailActivity::class.java)
                    failIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    applicationContext.startActivity(failIntent)
                }
            }

            // A transport error only dismisses the dialog and shows a toast; no failure screen is
            // opened.
            override fun onError(response: HttpResponse<ResponseBean<RechargeBean>>?) {
                super.onError(response)
                DialogRegistry.getInstance().dismissDialog("RechargeDataCheckUtil", 1)
                ToastUtils.showError(response?.exception)
            }
        })
    }

    /**
     * Confirm subscribes before opening the bind screen, so the resulting AccountEmailEvent is
     * delivered here. Cancel drops the subscription.
     */
    fun showBindEmailDialog(context: Activity) {
        val dialog = BindEmailDialog(context)
        dialog.setListener(object : BindEmailDialog.Listener {
            override fun onConfirm() {
                registerEventBus()
                BoundEmailActivity.start(context)
            }

            override fun cancel() {
                unregisterEventBus()
            }

        })
        dialog.show()
    }

    fun registerEventBus() {
        // Registers only when both the local flag and EventBus.getDefault().isRegistered(this)
        // show no existing registration, so repeated confirms do not register twice.
        if (!eventBusRegistered && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            eventBusRegistered = true
            DebugLog.debug("RechargeDataCheckUtil", "bindEventBus")
        } else {
            DebugLog.debug("RechargeDataCheckUtil", "已经绑定了EventBus")
        }
    }

    /**
     * Unregisters only when both the flag and EventBus agree that this object is registered;
     * otherwise it does nothing, so repeated cancels have no effect.
     */
    fun unregisterEventBus() {
        if (eventBusRegistered && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            eventBusRegistered = false
            DebugLog.debug("RechargeDataCheckUtil", "unbindEventBus")
        }
    }

    /**
     * Runs on the main thread because it shows a dialog and opens screens. An empty email is
     * ignored and the subscription is kept, so a later event can still resume the flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEmail(event: AccountEmailEvent) {
        if (event.email.isNotEmpty()) {
            val context = activityRef?.get()
            val deviceId = this.deviceId
            val iccid = this.iccid
            // If the activity is gone or either stored id is empty, no request is made and the
            // subscription stays active.
            if (context != null && !context.isFinishing && !context.isDestroyed && !TextUtils.isEmpty(
                    deviceId
                )
                && !TextUtils.isEmpty(iccid)
            ) {
                // The nested lets only unwrap fields already checked above. Unregistering after
                // starting the request means one bind resumes at most one request.
                deviceId?.let { iccid?.let { it1 -> getIccidGatewayUrl(context, it, it1, event.email) } }
                unregisterEventBus()
            } else {
                DebugLog.debug(
                    "RechargeDataCheckUtil",
                    "activity is null deviceId:" + this.deviceId + "  --- iccid:" + this.iccid
                )
            }
        }

    }
}
