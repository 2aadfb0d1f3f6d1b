/*
 * Delivers the pre-bind token to model.bindToken; both outcomes first dismiss the progress dialog,
 * but only when showProgress is true.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.network2.model.bean.PreBindBean

import unnamed.ApiCallback
import unnamed.ToastUtils

class BindTokenCallback(
    private val showProgress: Boolean,
    private val model: PairDeviceModel,
) : ApiCallback<Any> {
    override fun onSuccess(result: Any?) {
        if (showProgress) {
            model.progressDialogManager.dismiss(model.tag, 1)
        }
        // postValue lets this run off the main thread; a null bean posts null.
        model.bindToken.postValue((result as PreBindBean?)?.token)
    }

    override fun onFail(code: Int, message: String?) {
        if (showProgress) {
            model.progressDialogManager.dismiss(model.tag, 1)
        }
        ToastUtils.show(message)
    }
}
