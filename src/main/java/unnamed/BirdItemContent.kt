/*
 * Renders one row of a lazy list of bird records: an optional date header, a time-of-day label,
 * and the record's data row, with click and long-click passed to the constructor's callbacks. Date
 * grouping depends on list order. The first row always gets a header. Any other row gets one only
 * when its cts falls on a different day than the previous entry in displayRecords.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import net.jalvinex.network2.model.bean.BirdRecord

class BirdItemContent(
    private val records: List<BirdRecord>,
    private val onItemClick: (BirdRecord) -> Unit,
    private val onItemLongClick: (BirdRecord) -> Unit,
    private val displayRecords: List<BirdRecord>
) {

    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        val record = records[index]
        val formattedDate =
            remember(record.ctime) { mutableStateOf(DateUtils.formatDateLocalized(record.ctime)) }
        val timeOfDay = remember(record.ctime) {
            mutableStateOf(
                DateUtils.getTimeOfDay(record.ctime)
            )
        }

        // This is captured once when the item is first composed and is never refreshed, so the
        // first row's today flag reflects that moment.
        val todayTimestamp = remember { mutableLongStateOf(System.currentTimeMillis()) }

        // The first row always shows a header, and its second flag marks whether the record is
        // from today.
        if (index == 0) {
            val sameDay = remember(record.cts) {
                mutableStateOf(
                    DateUtils.isSameDay(record.cts, todayTimestamp.longValue)
                )
            }

            RecordDateItem(
                true,
                sameDay.value,
                formattedDate = formattedDate.value
            )
        } else {
            // The record comes from records but the neighbour comes from displayRecords, so index
            // must be valid in both lists; for example, index 3 reads records[3] and
            // displayRecords[2].
            val sameDay = remember(record.cts) {
                mutableStateOf(DateUtils.isSameDay(record.cts, displayRecords[index - 1].cts))
            }

            if (!sameDay.value) {
                RecordDateItem(
                    true,
                    false,
                    formattedDate = formattedDate.value
                )
            }
        }

        RecordTimeItem(timeOfDay = timeOfDay.value)

        RecordDataItem(
            item = record,
            onItemClick = { onItemClick(record) },
            onItemLongClick = { onItemLongClick(record) }
        )
    }
}
