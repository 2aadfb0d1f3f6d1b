/*
 * Stores the pre-bind token in model.bindToken and then runs onBound; failure only shows a toast,
 * so onBound never runs.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.network2.model.bean.PreBindBean

import unnamed.ApiCallback
import unnamed.ToastUtils

class BindTokenThenCallback(
    private val showProgress: Boolean,
    private val model: PairDeviceModel,
    private val onBound: () -> Unit,
) : ApiCallback<Any> {
    override fun onSuccess(result: Any?) {
        if (showProgress) {
            model.progressDialogManager.dismiss(model.tag, 1)
        }
        // Setting value directly, not posting it, makes the token readable before onBound runs,
        // and it requires the main thread.
        model.bindToken.value = (result as PreBindBean?)?.token
        onBound.invoke()
    }

    override fun onFail(code: Int, message: String?) {
        if (showProgress) {
            model.progressDialogManager.dismiss(model.tag, 1)
        }
        ToastUtils.show(message)
    }
}
