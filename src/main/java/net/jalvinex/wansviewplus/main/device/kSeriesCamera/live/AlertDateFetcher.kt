/*
 * Suspend block run in a coroutine scope that returns whatever the model's getAlertDate gives; the
 * scope goes unused.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.CoroutineScope

internal class AlertDateFetcher(
    private val model: LiveVerticalViewModel,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        return model.getAlertDate()
    }
}
