/*
 * Lays out one guide entry in Compose as an icon beside two stacked lines of text. All of the
 * content comes from a DeviceLightConfig item: its icon resource, title and description.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.config.DeviceLightConfig

/** One row of the light guide: the light's picture, what it shows and what that means. */
@Composable
fun DeviceLightItem(item: DeviceLightConfig.DeviceLightItem) {
    // Vertical padding separates stacked rows, and 16 dp keeps the icon apart from the text.
    Row(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and read only the text.
        Image(painter = painterResource(item.iconRes), contentDescription = null, modifier = Modifier.size(40.dp))
        // Stacks the title and description 4 dp apart, both vertically centred against the 40 dp
        // icon.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The title is larger and uses the first grey so that it stands out above the smaller
            // description.
            Text(text = item.title, fontSize = 14.sp, color = colorResource(R.color.gray_first))
            Text(text = item.description, fontSize = 12.sp, color = colorResource(R.color.gray_second))
        }
    }
}
