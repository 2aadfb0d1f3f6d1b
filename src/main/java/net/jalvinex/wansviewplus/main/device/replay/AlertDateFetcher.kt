package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

class AlertDateFetcher(
    private val model: AIReplayViewModel,
    private val date: String
) {
    /**
     * Thin wrapper that hands the date to the model and returns the day's alarms.
     */
    suspend operator fun invoke(): List<AlarmEntity> = model.getAlertDate(date)
}
