/*
 * Shows one SupportTipDialog for each tip returned, each on the application's latest activity. A
 * null list shows nothing, and a failed request is ignored.
 */
package net.jalvinex.wansviewplus.main.home

import net.jalvinex.network2.model.bean.UserSupportTipBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import unnamed.ApiCallback
import unnamed.SupportTipDialog

class SupportTipCallback : ApiCallback<Any> {
    override fun onSuccess(data: Any?) {
        showSupportTips(data as List<UserSupportTipBean>?)
    }

    override fun onFail(code: Int, message: String) {
        // noop
    }

    fun showSupportTips(tipList: List<UserSupportTipBean>?) {
        for (tip in tipList ?: emptyList()) {
            SupportTipDialog(
                MainApplication.getApplication().latestActivity,
                tip
            ).show()
        }
    }
}
