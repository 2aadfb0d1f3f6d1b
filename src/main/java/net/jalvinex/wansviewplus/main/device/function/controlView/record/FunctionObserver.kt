/*
 * Wraps a lambda as a LiveData Observer. Equality and hash come from the lambda itself, so two
 * wrappers around the same function count as the same observer. For example, removeObserver with a
 * new wrapper still matches the one that was registered.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView.record

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(data: Any?) {
        function(data)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
