/*
 * Posts a MutableFlag event on the default EventBus when the request returns a non-empty list. A
 * null or empty list, or a failed request, posts nothing.
 */
package net.jalvinex.wansviewplus.main.home

import unnamed.ApiCallback
import unnamed.MutableFlag
import org.greenrobot.eventbus.EventBus

class ShareListCallback : ApiCallback<Any> {
    override fun onSuccess(data: Any?) {
        onListResult(data as List<*>?)
    }

    override fun onFail(code: Int, message: String) {
        // noop
    }

    fun onListResult(list: List<*>?) {
        if (list != null && list.isNotEmpty()) {
            EventBus.getDefault().post(MutableFlag())
        }
    }
}
