/*
 * Draws one group of the add-device list, called with a group index. The index picks a group name
 * from items, and the name picks its AddDeviceInfo entries from groups. The result is a white
 * header with the name over a thin divider, followed by one entry after another drawn by the
 * activity's SptAddItem. A name with no entry in groups draws nothing.
 */
package net.jalvinex.wansviewplus.main.device

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.config.AddDeviceInfo

class GroupedItemContent(
    private val items: List<String>,
    private val groups: Map<String, List<AddDeviceInfo>>,
    private val activity: AddDeviceSelectActivity
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, groupIndex: Int) {
        // groupIndex has to lie within items; an index past the end throws instead of drawing.
        val groupName = items[groupIndex]
        val groupItems = groups[groupName] ?: return

        // Puts 8dp between the header block and the first entry, and between entries.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The header has its own full-width white column, so the background spans the row
            // however short the name is.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.height(32.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = groupName,
                        modifier = Modifier,
                        color = colorResource(id = R.color.gray_second),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = colorResource(id = R.color.gray_line)
                )
            }
            // Entries are drawn in list order, each by a call on activity, so how a row looks is
            // decided by that composable.
            for (item in groupItems) {
                activity.SptAddItem(item)
            }
        }
    }
}
