package net.jalvinex.wansviewplus.main.device.add.model

import unnamed.ApiCallback

/**
 * Fire-and-forget: success and failure are both discarded, and nothing is reported.
 */
class EmptyStringCallback : ApiCallback<Any> {
    override fun onSuccess(result: Any?) {
        // Result is ignored.
    }

    override fun onFail(code: Int, message: String?) {
        // Failure is ignored.
    }
}
