/*
 * Relays each AlarmEntity to the delegate callback through a function object of its own type.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

/**
 * Lambda wrapper: forwards AlarmEntity to [delegate].
 */
class AlarmEntityRelay(private val delegate: (AlarmEntity) -> Unit) : (AlarmEntity) -> Unit {
    override fun invoke(alarmEntity: AlarmEntity) {
        // No filtering happens here; every call reaches the delegate once.
        delegate(alarmEntity)
    }
}
