/*
 * Renders the row at a given index through AlertListItem, comparing that entry's cts with a fixed
 * previous entry to set the header flag and wrapping both click callbacks.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

/**
 * Lazy list item content for one alarm entry.
 */
class AlarmListItem(
    private val items: List<AlarmEntity>,
    private val previous: AlarmEntity?,
    private val isSelected: Boolean,
    private val onItemClick: (AlarmEntity) -> Unit,
    private val onItemLongClick: (AlarmEntity) -> Unit
) {
    @Composable
    fun Content(lazyItemScope: LazyItemScope, i: Int) {
        // The index must be within items, or the list lookup throws IndexOutOfBoundsException.
        val alarmEntity = items[i]
        // isHeader is true when cts matches previous's cts; with previous null, the comparison is
        // against null; remember rebuilds a wrapper only when its callback instance changes.
        AlertListItem(
            isHeader = alarmEntity.cts == previous?.cts,
            isSelected = isSelected,
            alarmEntity = alarmEntity,
            onItemClick = remember(onItemClick) { AlarmEntityForwarder(onItemClick) },
            longClick = remember(onItemLongClick) { AlarmEntityRelay(onItemLongClick) }
        )
    }
}
