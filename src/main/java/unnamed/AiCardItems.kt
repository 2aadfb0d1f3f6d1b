/*
 * Supplies eight ready-made lazy-grid cells, each a legend chip made of a round 24 dp icon badge
 * beside a 12 sp label. Each private content function builds one chip. A private val wraps that
 * function in a composable lambda with a LazyGridItemScope receiver, and a public getter hands the
 * lambda out so a caller can pass it as a grid item's content. The human, vehicle, pet and package
 * chips share one badge colour, and the four pet-activity chips share a second. No mutable state
 * is kept: the lambdas are created once, when the object is initialised.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R

/**
 * As a singleton, its lambda fields are built once on first access and reused afterwards, so each
 * getter returns the same instance every time it is called.
 */
object AiCardItems {

    /**
     * The LazyGridItemScope receiver type matches the content a lazy grid item takes. It is also
     * needed to call humanContent, which is an extension on that scope.
     */
    private val humanItem: @Composable (LazyGridItemScope.() -> Unit) = {
        humanContent()
    }

    /**
     * Forwards to vehicleContent under the same grid-item receiver as humanItem.
     */
    private val vehicleItem: @Composable (LazyGridItemScope.() -> Unit) = {
        vehicleContent()
    }

    /**
     * Forwards to petContent, the generic pet chip, which is separate from the four pet-activity
     * chips below.
     */
    private val petItem: @Composable (LazyGridItemScope.() -> Unit) = {
        petContent()
    }

    /**
     * Forwards to packageContent.
     */
    private val packageItem: @Composable (LazyGridItemScope.() -> Unit) = {
        packageContent()
    }

    /**
     * First of the four pet-activity items. Their content functions differ from the four above
     * only in drawable, label and the pet badge colour.
     */
    private val petEatItem: @Composable (LazyGridItemScope.() -> Unit) = {
        petEatContent()
    }

    private val petSleepItem: @Composable (LazyGridItemScope.() -> Unit) = {
        petSleepContent()
    }


    /**
     * Forwards to petPlayContent, whose badge draws the icon_type_pet_jump drawable.
     */
    private val petPlayItem: @Composable (LazyGridItemScope.() -> Unit) = {
        petPlayContent()
    }

    private val petToiletItem: @Composable (LazyGridItemScope.() -> Unit) = {
        petToiletContent()
    }

    /**
     * Hands out the stored lambda rather than building a new one, so two calls return the
     * identical reference.
     */
    fun getHumanItem() = humanItem

    fun getVehicleItem() = vehicleItem

    fun getPetItem() = petItem

    fun getPackageItem() = packageItem

    /**
     * This getter and the three after it expose the pet-activity chips.
     */
    fun getPetEatItem() = petEatItem

    fun getPetSleepItem() = petSleepItem

    fun getPetPlayItem() = petPlayItem

    fun getPetToiletItem() = petToiletItem

    /**
     * Lays out the human chip as a horizontal row: a circular badge holding the humanoid icon,
     * followed by the human label.
     */
    @Composable
    private fun LazyGridItemScope.humanContent() {
        // spacedBy puts 8 dp only between the badge and the label, not at the row's outer edges.
        // CenterVertically keeps the 12 sp text level with the middle of the 24 dp badge.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The modifier order matters. size fixes the badge at 24 by 24 dp, and clip comes
            // before background so the fill is painted as a circle. Moving background ahead of
            // clip would paint a square behind the icon.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.alert_set_ad_general_item_bg)),
                contentAlignment = Alignment.TopStart
            ) {
                // The drawable is tinted day_white, so its own colours are replaced by one flat
                // colour on the badge fill.
                Icon(
                    painter = painterResource(id = R.drawable.ic_type_humanoid),
                    contentDescription = "",
                    tint = colorResource(id = R.color.day_white)
                )
            }

            // The label uses the same day_white colour as the icon tint, so the icon and text read
            // as one unit.
            Text(
                modifier = Modifier,
                fontSize = 12.sp,
                color = colorResource(id = R.color.day_white),
                text = stringResource(R.string.cloud_ai_type_human)
            )
        }

    }

    /**
     * Same structure as humanContent, with only the automobile drawable and the vehicle label
     * swapped in. A style change must be repeated in all eight content functions to keep the chips
     * matching.
     */
    @Composable
    private fun LazyGridItemScope.vehicleContent() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.alert_set_ad_general_item_bg)),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_type_automobile),
                    contentDescription = "",
                    tint = colorResource(id = R.color.day_white)
                )
            }

            Text(
                modifier = Modifier,
                fontSize = 12.sp,
                color = colorResource(id = R.color.day_white),
                text = stringResource(R.string.cloud_ai_type_vehicle)
            )
        }
    }

    /**
     * Generic pet chip. It still uses the general badge colour, unlike the pet-activity chips from
     * petEatContent on.
     */
    @Composable
    private fun LazyGridItemScope.petContent() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.alert_set_ad_general_item_bg)),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_type_pet),
                    contentDescription = "",
                    tint = colorResource(id = R.color.day_white)
                )
            }

            Text(
                modifier = Modifier,
                fontSize = 12.sp,
                color = colorResource(id = R.color.day_white),
                text = stringResource(R.string.cloud_ai_type_pet)
            )
        }
    }

    /**
     * Package chip, the last of the four that use the general badge colour.
     */
    @Composable
    private fun LazyGridItemScope.packageContent() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.alert_set_ad_general_item_bg)),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_type_package),
                    contentDescription = "",
                    tint = colorResource(id = R.color.day_white)
                )
            }

            Text(
                modifier = Modifier,
                fontSize = 12.sp,
                color = colorResource(id = R.color.day_white),
                text = stringResource(R.string.cloud_ai_type_package)
            )
        }
    }

    /**
     * Pet-eat chip, the first of four chips that use the alert_set_ad_pet_item_bg badge colour.
     */
    @Composable
    private fun LazyGridItemScope.petEatContent() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the background resource differs from the general chips, so the pet-activity
            // chips are set apart by badge colour alone.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.alert_set_ad_pet_item_bg)),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_type_pet_eat),
                    contentDescription = "",
                    tint = colorResource(id = R.color.day_white)
                )
            }

            Text(
                modifier = Modifier,
                fontSize = 12.sp,
                color = colorResource(id = R.color.day_white),
                text = stringResource(R.string.cloud_ai_type_pet_eat)
            )
        }
    }

    /**
     * Pet-sleep chip, built the same way as petEatContent.
     */
    @Composable
    private fun LazyGridItemScope.petSleepContent() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.alert_set_ad_pet_item_bg)),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_type_pet_sleep),
                    contentDescription = "",
                    tint = colorResource(id = R.color.day_white)
                )
            }

            Text(
                modifier = Modifier,
                fontSize = 12.sp,
                color = colorResource(id = R.color.day_white),
                text = stringResource(R.string.cloud_ai_type_pet_sleep)
            )
        }
    }

    /**
     * Pet-play chip. The label comes from cloud_ai_type_pet_play and the badge draws
     * icon_type_pet_jump.
     */
    @Composable
    private fun LazyGridItemScope.petPlayContent() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.alert_set_ad_pet_item_bg)),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_type_pet_jump),
                    contentDescription = "",
                    tint = colorResource(id = R.color.day_white)
                )
            }

            Text(
                modifier = Modifier,
                fontSize = 12.sp,
                color = colorResource(id = R.color.day_white),
                text = stringResource(R.string.cloud_ai_type_pet_play)
            )
        }
    }

    /**
     * Pet-toilet chip, the last of the four pet-activity chips. It is built the same way as the
     * others.
     */
    @Composable
    private fun LazyGridItemScope.petToiletContent() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Uses the same circular 24 dp badge and pet colour as the other pet-activity chips.
            // The TopStart alignment only changes placement if the icon is smaller than the badge.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.alert_set_ad_pet_item_bg)),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_type_pet_toileting),
                    contentDescription = "",
                    tint = colorResource(id = R.color.day_white)
                )
            }

            Text(
                modifier = Modifier,
                fontSize = 12.sp,
                color = colorResource(id = R.color.day_white),
                text = stringResource(R.string.cloud_ai_type_pet_toilet)
            )
        }
    }
}
