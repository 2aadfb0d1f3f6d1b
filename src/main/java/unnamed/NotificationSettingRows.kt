package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R

/** A tappable settings row: the text, an extra text at the end and an end icon. */
@Composable
fun AJCItem(
    content: String,
    endExtraText: String = "",
    @DrawableRes onEndImage: Int = 0,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).background(colorResource(R.color.white))
            .clickable { onClick() }.padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = content, color = colorResource(R.color.gray_first), fontSize = 14.sp, modifier = Modifier.weight(1f))
        Text(text = endExtraText, color = colorResource(R.color.gray_third), fontSize = 12.sp)
        if (onEndImage != 0) {
            Image(painter = painterResource(onEndImage), contentDescription = null, modifier = Modifier.padding(start = 4.dp).size(16.dp))
        }
    }
}

/** Draws a line of the given colour along the bottom edge when draw is true. */
fun Modifier.drawsBoundaryBorder(draw: Boolean, color: Color): Modifier =
    if (!draw) this else drawBehind {
        val y = size.height - 0.5.dp.toPx()
        drawLine(color, Offset(0f, y), Offset(size.width, y), 0.5.dp.toPx())
    }

/**
 * The push switch of one camera: it shows enableSwitch and can be flipped only while the camera's
 * alarm (enableNotification) is on; a flip calls onClick.
 */
@Composable
fun forwardToSetting(enableSwitch: Boolean, enableNotification: Boolean, onClick: () -> Unit) {
    Switch(checked = enableSwitch, enabled = enableNotification, onCheckedChange = { onClick() })
}
