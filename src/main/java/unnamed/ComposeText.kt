@file:JvmName("ComposeText")

package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Compose's Text with a colour, size and weight, for the decompiled Java composable singletons:
 * Text's JVM name carries a hash suffix that Java source can't call.
 */
@Composable
@JvmName("text")
fun ComposeText(text: String, color: Color, fontSize: TextUnit, fontWeight: FontWeight?) {
    Text(text = text, color = color, fontSize = fontSize, fontWeight = fontWeight)
}
