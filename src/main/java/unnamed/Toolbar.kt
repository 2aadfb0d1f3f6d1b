package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The title bar of the Compose screens: a back arrow, the centred title and, when editIconRes is
 * given, an edit action at the end. The back action is onBack, or onClick where a screen names it
 * so.
 */
@Composable
fun toolbar(
    title: String,
    editIconRes: Int = 0,
    onOpEdit: () -> Unit = {},
    onClick: () -> Unit = {},
    onBack: () -> Unit = onClick
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
    ) {
        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back")
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
        if (editIconRes != 0) {
            IconButton(onClick = onOpEdit, modifier = Modifier.align(Alignment.CenterEnd)) {
                Icon(painterResource(editIconRes), contentDescription = "edit")
            }
        }
    }
}
