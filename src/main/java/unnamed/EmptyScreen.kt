/*
 * Draws a list's empty state in Compose as a drawable with a line of text beneath it, both from
 * resources the caller passes in. The caller's modifier decides the column's size and placement.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R

/** The empty state of a list: a picture with a line of text under it, centred. */
@Composable
fun emptyScreen(
    modifier: Modifier = Modifier,
    @DrawableRes iconDrawable: Int,
    @StringRes textString: Int,
) {
    // Center arrangement only moves the content down when the caller's modifier gives the column
    // more height than its children, for example with fillMaxSize.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes the picture decorative, so screen readers read only the
        // text below it.
        Image(painter = painterResource(iconDrawable), contentDescription = null)
        // The horizontal padding and centred alignment keep longer text wrapped evenly away from
        // the screen edges.
        Text(
            text = stringResource(textString),
            color = colorResource(R.color.gray_third),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp)
        )
    }
}
