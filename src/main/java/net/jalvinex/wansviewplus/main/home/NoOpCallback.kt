/*
 * ApiCallback that ignores both the success result and any failure.
 */
package net.jalvinex.wansviewplus.main.home

import unnamed.ApiCallback

class NoOpCallback : ApiCallback<Any> {
    override fun onSuccess(data: kotlin.Any?) {}
    override fun onFail(code: Int, message: kotlin.String) {}
}
