/*
 * Holds one process-wide coroutine scope that callers read with get() and may replace with set().
 */
package net.jalvinex.network2.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * @ClassName NetworkScope
 * @Description: 全局CoroutineScope (application生命周期)
 */
object NetworkScope {
    /**
     * Volatile, so a scope set on one thread is seen by get() on others.
     */
    @Volatile
    private var appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmStatic
    fun get(): CoroutineScope = appScope

    @JvmStatic
    fun set(scope: CoroutineScope) {
        appScope = scope
    }
}
