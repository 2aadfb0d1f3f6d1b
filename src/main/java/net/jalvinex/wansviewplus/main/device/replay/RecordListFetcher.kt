/*
 * Delegates to the model's getRecordList for the stored date and returns its list unchanged.
 */
package net.jalvinex.wansviewplus.main.device.replay

class RecordListFetcher(
    private val model: AIReplayViewModel,
    private val date: String
) {
    suspend operator fun invoke(): List<*> = model.getRecordList(date)
}
