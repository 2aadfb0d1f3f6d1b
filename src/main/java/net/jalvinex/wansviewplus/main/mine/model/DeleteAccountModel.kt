/*
 * Gathers account facts for the current user from AccountManager and the application's device
 * cache when the model is created, then offers two lookups built on them. getPlanNumber asks the
 * cloud data manager for orders asynchronously, sets showLoading while the request runs, and adds
 * to planNumber2 from inside the callback. getRelatedAccount picks a phone number or email to show
 * for third-party logins.
 */
package net.jalvinex.wansviewplus.main.mine.model

import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.CloudStorageOrderHelper

class DeleteAccountModel : ViewModel() {

    var account = ""
    var password = ""
    var isThird = false
    var isGoogleLogin = false
    /**
     * Compose int state, so any composable reading it recomposes as the callback increments it;
     * getPlanNumber adds to the current value and does not reset it first.
     */
    var planNumber2 = mutableIntStateOf(0)
    var deviceNumber = 0

    var showLoading by mutableStateOf(false)

    init {
        account = AccountManager.getCurrentAccount()
        isThird = AccountManager.isOtherLogin()
        isGoogleLogin = AccountManager.isGoogleLogin()
        deviceNumber = MainApplication.getApplication().deviceCache.allDevices.size
    }

    /**
     * Counting in the callback: status "1" counts unless payMode is "present", and a prepay order
     * counts only when trialPeriod is "1"; status "3" counts only when the PayPal agreement is
     * "Active"; other statuses count nothing. Example: a present order, a prepay order with
     * trialPeriod "1" and an "Active" status-3 order give 2.
     */
    fun getPlanNumber() {
        showLoading = true
        MainApplication.getApplication().cloudDataManage.queryOrders(
            arrayListOf(1, 2, 3),
            true,
            object : CloudStorageOrderHelper.OrderListCallback {
                override fun onOrderList(bean: CloudStorageOrderBean?) {
                    // Loading is cleared on both success and failure, before any counting.
                    showLoading = false
                    if (bean?.orders != null) {
                        for (order in bean.orders) {
                            if (order.status == "1") {
                                if (TextUtils.equals(order.payMode, "present")) {
                                    continue
                                }

                                if (TextUtils.equals(order.product.buyMode, "prepay")) {
                                    if (order.trialPeriod == "1") {
                                        planNumber2.intValue++
                                    }
                                    continue
                                }
                                planNumber2.intValue++
                            } else if (order.status == "3") {
                                if (TextUtils.equals(order.paypal.agreementState, "Active")) {
                                    planNumber2.intValue++
                                }

                            }
                        }
                    }
                }

                override fun onFail(code: Int, msg: String) {
                    showLoading = false
                }
            })
    }

    /**
     * Returns null when the login is not third-party or the account info has neither phone nor
     * email; with both, China accounts get the phone and others the email.
     */
    fun getRelatedAccount(): String? {
        var relatedAccount: String? = null
        if (isThird) {
            val info = AccountManager.getCurrentAccountInfo()
            val isChinaAccount = AccountManager.isChinaAccount()
            //当前的账号是第三方，且有邮箱，有电话
            if (!TextUtils.isEmpty(info?.phone) && !TextUtils.isEmpty(info?.email)) {
                relatedAccount =
                    if (isChinaAccount) {
                        info?.phone
                    } else {
                        info?.email
                    }
            } else if (!TextUtils.isEmpty(info?.phone)) {
                relatedAccount = info?.phone
            } else if (!TextUtils.isEmpty(info?.email)) {
                relatedAccount = info?.email
            }
        }
        return relatedAccount
    }
}
