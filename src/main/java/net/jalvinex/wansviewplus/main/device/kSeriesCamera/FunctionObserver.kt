/*
 * Wraps a plain function as a lifecycle Observer that passes each changed value to it. The
 * function is exposed as the FunctionAdapter delegate, and hashCode uses that delegate so it
 * agrees with equals.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Null, or any observer that is not also a FunctionAdapter, is never equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
