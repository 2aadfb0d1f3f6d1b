package net.jalvinex.wansviewplus.main.device.replay

class AlertDateFetcher(
    private val model: AIReplayViewModel,
    private val date: String
) {
    /**
     * Thin wrapper that hands the date to the model and returns its alert dates.
     */
    suspend operator fun invoke(): List<String> = model.getAlertDate(date)
}
