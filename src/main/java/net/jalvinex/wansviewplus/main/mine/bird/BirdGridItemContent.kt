/*
 * Renders one cell of a lazy grid of bird summaries. It takes the item at the given index from the
 * shared list, works out a display name and a click action, and passes them with the bird's other
 * fields to BirdItem. The name state and the click action are stored in the composer's remembered
 * slots, so they are rebuilt only when their inputs change. The whole cell is skipped when neither
 * the scope nor the index changed.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import net.jalvinex.network2.model.bean.BirdSummary
import net.jalvinex.wansviewplus.R

class BirdGridItemContent(
    private val list: List<Any?>,
    private val context: Context
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(lazyGridItemScope: LazyGridItemScope, i: Int, composer: Composer, i2: Int) {
        // Dirty flags for the scope and index parameters
        var i3 = if ((i2 and 6) == 0) {
            (if (composer.changed(lazyGridItemScope)) 4 else 2) or i2
        } else {
            i2
        }
        // The index gets 32 when it changed and 16 when it did not; if the caller already set bits
        // under 0x30, those bits are used as passed.
        if ((i2 and 0x30) == 0) {
            i3 = i3 or if (composer.changed(i)) 32 else 16
        }
        // The masked value is 146 only when bit 128 is set, both parameters read as unchanged (16
        // and 2) and bit 1 is clear. A changed index puts 32 in place of 16, so the value becomes
        // 130 and the cell recomposes.
        if (composer.shouldExecute((i3 and 0x93) != 146, i3 and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1117249557, i3, -1,
                        "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)")
            }
            // Every list element the grid reaches must be a BirdSummary, or this cast throws.
            val item = list[i] as BirdSummary
            composer.startReplaceGroup(580932977)
            val commonName = item.commonName
            val scientificName = item.scientificName
            // The display name is recomputed only when the bird's names change
            val changed = composer.changed(commonName) or composer.changed(scientificName)
            var rememberedValue = composer.rememberedValue()
            if (changed || rememberedValue === Composer.Empty) {
                // TextUtils.isEmpty is true for null, so the non-null assertion in the last branch
                // cannot fail. An item whose scientific name is UnknownBirds shows the localized
                // unknown label.
                val name = if ("UnknownBirds" == item.scientificName) {
                    ContextCompat.getString(context, R.string.set_bird_name_unknown)
                } else if (TextUtils.isEmpty(item.commonName)) {
                    item.scientificName
                } else {
                    item.commonName!!
                }
                rememberedValue = mutableStateOf(name)
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val state = rememberedValue as MutableState<String>
            val z = item.isNew
            val albumUrl = item.albumUrl
            val stateTextValue = getStateTextValue(state)
            val recordCount = item.recordCount
            val lastRecordTime = item.lastRecordTime
            // Keyed on the identity of the context and the item, so a new click action is built
            // only when either object is replaced.
            val changed2 = composer.changedInstance(context) or composer.changedInstance(item)
            var rememberedValue2 = composer.rememberedValue()
            if (changed2 || rememberedValue2 === Composer.Empty) {
                rememberedValue2 = OpenBirdDetailAction(context, item)
                composer.updateRememberedValue(rememberedValue2)
            }
            // The aspect ratio makes each tile taller than it is wide: a tile 100 px wide is about
            // 112 px tall.
            @Suppress("UNCHECKED_CAST")
            BirdItem(z, albumUrl, stateTextValue, recordCount, lastRecordTime, rememberedValue2 as () -> Unit,
                    Modifier.wrapContentWidth().aspectRatio(0.89204544f), composer, 1572864, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // None of the cell's inputs changed, so the composer keeps this group's previous output.
        composer.skipToGroupEnd()
    }
}
