/*
 * Two clickable promotional cards with the same layout. Each card stacks a full-size background
 * image under a column that holds a title row with an arrow, a two-column grid of four labels from
 * AiTypeLabelComposables.instance, and a shared tips line. The cards differ only in their
 * background drawable, title string and the four label items. A layout change made to one card has
 * to be copied to the other by hand to keep them matching.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.jalvinex.wansviewplus.R

/**
 * Taps are passed to the caller through onClick, which does nothing by default, so the card only
 * acts when a handler is supplied.
 */
@Composable
fun GeneraAiCard(
    onClick: () -> Unit = {}
) {
    // Modifier order matters here. The 24dp side padding comes before clip and clickable, so the
    // rounded corners and the touch area cover only the inner 130dp-tall region and not the
    // margins. For example, on a 360dp-wide parent the tappable card is 312dp wide.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 24.dp,
                end = 24.dp
            )
            .height(130.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickable(
                enabled = true,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart

    ) {
        // FillWidth scales the drawable to the card width. Any extra height spills past the 130dp
        // box and is cut off by the clip above.
        Image(
            painter = painterResource(id = R.drawable.ic_setting_buy_general_ai_plan),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth,
        )
        // SpaceEvenly splits the free height of the 130dp box into equal gaps above, between and
        // below the three children. The content therefore spreads out instead of packing at the
        // top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 12.dp,
                    top = 0.dp,
                    end = 8.dp,
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,

            ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the title whatever width the 24dp icon leaves. A long title is
                // cut to one ellipsized line, and the arrow stays visible.
                Text(
                    text = stringResource(id = R.string.set_general_ai_recognise),
                    modifier = Modifier.weight(1f),
                    color = colorResource(id = R.color.day_white),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_direction_right),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(id = R.color.day_white)
                )
            }
            // Fixed(2) with four items gives two rows of two, with 8dp gaps in both directions.
            // The grid gets its height from the bounded column inside the fixed-height box.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each getter is passed as item content, so it must return the composable lambda
                // that the grid's item API expects. The call order sets the grid position: first
                // row left to right, then second row.
                item(content = AiTypeLabelComposables.instance.getHumanItem())
                item(content = AiTypeLabelComposables.instance.getVehicleItem())
                item(content = AiTypeLabelComposables.instance.getPetItem())
                item(content = AiTypeLabelComposables.instance.getPackageItem())
            }
            // maxLines = 2 with ellipsis keeps long translated tips from overflowing the fixed
            // card height.
            Text(
                text = stringResource(id = R.string.set_precise_recognition_tips),
                color = colorResource(id = R.color.day_white),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

    }
}

/**
 * Matches GeneraAiCard step for step, including its padding, 130dp height, clip and click
 * handling. Only the background, the title and the four pet-activity labels differ.
 */
@Composable
fun PetAiCard(
    onClick: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 24.dp,
                end = 24.dp
            )
            .height(130.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickable(
                enabled = true,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart

    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_setting_buy_pet_plan),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth,
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 12.dp,
                    top = 0.dp,
                    end = 8.dp,
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,

            ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(id = R.string.set_pet_ai_recognise),
                    modifier = Modifier.weight(1f),
                    color = colorResource(id = R.color.day_white),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_direction_right),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(id = R.color.day_white)
                )
            }
            // The same 2×2 arrangement as the general card is used here. The four pet items fill
            // the first row and then the second in call order.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                item(content = AiTypeLabelComposables.instance.getPetPlayItem())
                item(content = AiTypeLabelComposables.instance.getPetSleepItem())
                item(content = AiTypeLabelComposables.instance.getPetEatItem())
                item(content = AiTypeLabelComposables.instance.getPetToiletItem())
            }
            // This reuses the same tips string as the general card, so editing that resource
            // changes both cards.
            Text(
                text = stringResource(id = R.string.set_precise_recognition_tips),
                color = colorResource(id = R.color.day_white),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

    }
}
