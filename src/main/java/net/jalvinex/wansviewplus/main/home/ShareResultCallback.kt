/*
 * Closes the "LOADING" progress dialog on the given HomeActivity when a share request ends.
 * Success also posts a RefreshEvent on the default EventBus. Failure also shows the server's
 * message as a toast tied to the activity's root view.
 */
package net.jalvinex.wansviewplus.main.home

import net.jalvinex.network2.model.bean.ShareResultBean
import unnamed.ApiCallback
import unnamed.RefreshEvent
import unnamed.ToastUtils
import org.greenrobot.eventbus.EventBus

class ShareResultCallback (
    private val activity: HomeActivity
) : ApiCallback<Any> {
    override fun onSuccess(data: kotlin.Any?) {
        onShareSuccess(data as ShareResultBean)
    }

    override fun onFail(code: Int, message: kotlin.String) {
        activity.progressDialogManager.dismissDialog("LOADING", 0)
        activity.rootView.let { rootView -> ToastUtils.show(rootView, message) }
    }

    fun onShareSuccess(bean: ShareResultBean?) {
        activity.progressDialogManager.dismissDialog("LOADING", 0)
        EventBus.getDefault().post(RefreshEvent())
    }
}
