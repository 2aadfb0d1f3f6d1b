/*
 * Wraps a callback as its own function object, passing each AlarmEntity straight to the delegate.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

/**
 * Lambda wrapper: forwards AlarmEntity to [delegate].
 */
class AlarmEntityForwarder(private val delegate: (AlarmEntity) -> Unit) : (AlarmEntity) -> Unit {
    /**
     * The result is the delegate's result, which is Unit.
     */
    override fun invoke(alarmEntity: AlarmEntity) = delegate(alarmEntity)
}
