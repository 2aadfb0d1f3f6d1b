/*
 * Wraps an upstream flow of alarm lists so each list passes through
 * AlertDetailVViewModelSpecialMapCollector, which sets AI tag flags before the downstream
 * collector receives it.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

class AlertDetailVViewModelSpecialMap constructor(private val flow: Flow<List<AlarmEntity>>):Flow<List<AlarmEntity>>{
    override suspend fun collect(collector: FlowCollector<List<AlarmEntity>>) {
        return flow.collect(AlertDetailVViewModelSpecialMapCollector(collector))
    }

}
